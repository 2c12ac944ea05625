/*
 * A record of consent flags that Expo fills from a JavaScript object; any omitted field keeps its
 * default.
 */
package com.melvadex.react.expo

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ConsentInformationParams : Record {
    @Field
    var contactInformation: Boolean = false

    @Field
    var documentInformation: Boolean = false

    @Field
    var personalDetails: Boolean = false

    /**
     * The initializer runs for each new instance.
     */
    @Field
    var consentGrantedDate: String = getCurrentIsoTimestamp()
}
