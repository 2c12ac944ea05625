// A plain stand-in for Expo's module core (expo-modules-core), the host that fills records from
// JS objects; it ships its Android code only as sources inside its npm package. Only what this
// project uses is here.
package expo.modules.kotlin.records

/**
 * A class whose [Field] properties the host fills from a JS object.
 */
interface Record
