/*
 * Contract for values that feed their content into a MessageDigest; CHARSET gives UTF-8 for
 * turning text into bytes.
 */
package com.walletconnect;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
  public static final Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Implementations add their own state to the given digest rather than creating one.
   */
  public void updateDigest(MessageDigest messageDigest);

  @Override
  public boolean equals(Object o);

  @Override
  public int hashCode();

}
