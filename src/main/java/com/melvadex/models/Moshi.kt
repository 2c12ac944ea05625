package com.melvadex.models

import com.melvadex.metadata.models.Value
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The one Moshi for these models. Each model's adapter is found by name through its
 * @JsonClass(generateAdapter = true); [Value] is read and written as the object of its kind's
 * adapter with the kind's label under "type", so nested values read back as the same kinds.
 */
val moshi: Moshi = Moshi.Builder()
    .add(
        PolymorphicJsonAdapterFactory.of(Value::class.java, "type")
            .withSubtype(Value.IntValue::class.java, "int")
            .withSubtype(Value.StringValue::class.java, "string")
            .withSubtype(Value.LongValue::class.java, "long")
            .withSubtype(Value.DoubleValue::class.java, "double")
            .withSubtype(Value.BoolValue::class.java, "bool")
            .withSubtype(Value.ArrayValue::class.java, "array")
            .withSubtype(Value.ObjectValue::class.java, "object"),
    )
    .build()
