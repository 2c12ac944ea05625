package com.melvadex.react.expo;

/**
 * Resources reference.
 */
public final class R {

  private R() {
  }
}
