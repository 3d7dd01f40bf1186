/*
 * Holds two static LoadOption constants, each built from a default value and a fully qualified key
 * string; the class is abstract and carries only these constants.
 */
package app.core;

import app.core.ji;

public abstract class GifOptions {
  public static final LoadOption decodeFormat =
      LoadOption.of(ji.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
  public static final LoadOption disableAnimation =
      LoadOption.of(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
