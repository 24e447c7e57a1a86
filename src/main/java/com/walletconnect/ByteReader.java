/*
 * Declares one read of bytes into a buffer at an offset and length.
 */
package com.walletconnect;

import java.io.IOException;

public interface ByteReader {
  int read(byte[] byteBuffer, int offset, int length) throws IOException;
}
