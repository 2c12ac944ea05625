/*
 * Enumerates three wrapper SDK names, each paired with the lowercase string kept in value.
 */
package com.melvadex.metadata.models

public enum class WrapperSdkName(
    public val value: String,
) {
    Flutter("flutter"),
    ReactNative("react_native"),
    ReactNativeExpo("react_native_expo"),
}
