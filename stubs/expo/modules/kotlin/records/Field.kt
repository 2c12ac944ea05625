// A plain stand-in for Expo's module core (expo-modules-core), the host that fills records from
// JS objects; it ships its Android code only as sources inside its npm package. Only what this
// project uses is here.
package expo.modules.kotlin.records

/**
 * Marks a property of a [Record] that the host sets from the JS key of the same name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field
