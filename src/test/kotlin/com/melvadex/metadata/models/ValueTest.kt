/*
 * Checks that a Value tree, with every variant nested inside objects and arrays, comes back equal
 * after a Moshi JSON round trip and after a Parcel round trip.
 */
package com.melvadex.metadata.models

import android.os.Parcel
import com.melvadex.models.moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueTest {
    /**
     * Long.MAX_VALUE can't be held exactly as a Double, so equality after reading shows that the
     * long kept its exact value.
     */
    private val nested = Value.ObjectValue(
        mapOf(
            "int" to Value.IntValue(1),
            "string" to Value.StringValue("s"),
            "long" to Value.LongValue(Long.MAX_VALUE),
            "double" to Value.DoubleValue(1.5),
            "bool" to Value.BoolValue(true),
            "list" to Value.ArrayValue(
                listOf(Value.IntValue(2), Value.ObjectValue(mapOf("b" to Value.BoolValue(false)))),
            ),
            "map" to Value.ObjectValue(mapOf("l" to Value.ArrayValue(listOf(Value.LongValue(3))))),
        ),
    )

    @Test
    fun nestedValuesToAndFromJson() {
        val adapter = moshi.adapter(Value::class.java)
        val json = adapter.toJson(nested)
        // Each value is written as an object with a type tag, and an object's entries sit under
        // map.
        assertTrue(json.startsWith("""{"type":"object","map":{"int":{"type":"int","value":1}"""))
        assertEquals(nested, adapter.fromJson(json))
    }

    @Test
    fun nestedValuesThroughParcel() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(nested, 0)
        // Rewinds to the start before reading; without it the read would begin after the written
        // data.
        parcel.setDataPosition(0)
        assertEquals(nested, parcel.readParcelable<Value>(Value::class.java.classLoader))
        parcel.recycle()
    }
}
