/*
 * Declares two options built with Option.memory, each with a default and a string key: a decode
 * format defaulting to PREFER_ARGB_8888 and a disable-animation flag defaulting to false.
 */
package com.walletconnect;

/** Options for loading GIFs. */
public final class GifOptions {
  public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
      DecodeFormat.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
  public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
      Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
