/*
 * Models a JSON-like value tree whose leaves are integers, strings, longs, doubles and booleans,
 * with lists and string-keyed maps as branches, and lets it pass through an Android Parcel. Each
 * subclass writes only its payload and supplies its own CREATOR that reads the payload back in the
 * same order. ArrayValue and ObjectValue store their children with writeParcelable, which records
 * each child's class so that readParcelable can pick the matching CREATOR. Every subclass is also
 * marked for its own Moshi adapter.
 */
package com.melvadex.metadata.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Being sealed, Value can only have the seven subclasses nested here. In each one, writeToParcel
 * and createFromParcel must read and write the same fields in the same order.
 */
sealed class Value : Parcelable {

    @JsonClass(generateAdapter = true)
    data class IntValue(val value: Int) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntValue> =
                object : Parcelable.Creator<IntValue> {
                    override fun createFromParcel(parcel: Parcel): IntValue {
                        return IntValue(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<IntValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @JsonClass(generateAdapter = true)
    data class StringValue(val value: String) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StringValue> =
                object : Parcelable.Creator<StringValue> {
                    override fun createFromParcel(parcel: Parcel): StringValue {
                        // readString returns a nullable type. The !! turns a null read into a
                        // NullPointerException rather than a StringValue holding null.
                        return StringValue(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<StringValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @JsonClass(generateAdapter = true)
    data class LongValue(val value: Long) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LongValue> =
                object : Parcelable.Creator<LongValue> {
                    override fun createFromParcel(parcel: Parcel): LongValue {
                        return LongValue(parcel.readLong())
                    }

                    override fun newArray(size: Int): Array<LongValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @JsonClass(generateAdapter = true)
    data class DoubleValue(val value: Double) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoubleValue> =
                object : Parcelable.Creator<DoubleValue> {
                    override fun createFromParcel(parcel: Parcel): DoubleValue {
                        return DoubleValue(parcel.readDouble())
                    }

                    override fun newArray(size: Int): Array<DoubleValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @JsonClass(generateAdapter = true)
    data class BoolValue(val value: Boolean) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored as an int, 1 for true and 0 for false. When reading, createFromParcel treats
            // any nonzero int as true.
            parcel.writeInt(if (value) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BoolValue> =
                object : Parcelable.Creator<BoolValue> {
                    override fun createFromParcel(parcel: Parcel): BoolValue {
                        return BoolValue(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<BoolValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    @JsonClass(generateAdapter = true)
    data class ArrayValue(val list: List<Value>) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size is written first so createFromParcel knows how many children to read.
            // Example: ArrayValue(listOf(IntValue(1), StringValue("a"))) writes 2, then IntValue's
            // class and 1, then StringValue's class and "a".
            parcel.writeInt(list.size)
            list.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ArrayValue> = object : Parcelable.Creator<ArrayValue> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): ArrayValue {
                    // Reads the count written by writeToParcel, then that many children, keeping
                    // their order.
                    val size = parcel.readInt()
                    val list = ArrayList<Value?>(size)
                    repeat(size) {
                        // The ArrayValue class loader resolves each recorded class name to a Value
                        // subclass and its CREATOR, so nested arrays and maps read back too.
                        list.add(
                            parcel.readParcelable(ArrayValue::class.java.classLoader),
                        )
                    }
                    return ArrayValue(list as List<Value>)
                }

                override fun newArray(size: Int): Array<ArrayValue?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class ObjectValue(val map: Map<String, Value>) : Value() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size comes first, then each entry as key then value, in the map's iteration
            // order.
            parcel.writeInt(map.size)
            map.entries.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeParcelable(entry.value, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ObjectValue> =
                object : Parcelable.Creator<ObjectValue> {
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): ObjectValue {
                        val size = parcel.readInt()
                        // A LinkedHashMap keeps entries in the order they were written, so a round
                        // trip preserves the original map's iteration order.
                        val map = LinkedHashMap<String?, Value?>(size)
                        repeat(size) {
                            // The key is read before the value, matching the order used in
                            // writeToParcel.
                            map[parcel.readString()] =
                                parcel.readParcelable(ObjectValue::class.java.classLoader)
                        }
                        return ObjectValue(map as Map<String, Value>)
                    }

                    override fun newArray(size: Int): Array<ObjectValue?> = arrayOfNulls(size)
                }
        }
    }
}
