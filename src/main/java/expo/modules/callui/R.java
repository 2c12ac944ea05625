package expo.modules.callui;

/**
 * Resources reference.
 */
public final class R {

  private R() {
  }
}
