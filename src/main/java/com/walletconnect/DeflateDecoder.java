/*
 * Holds an inflater that reads from an internal buffer through an inflater source. Closing the
 * decoder closes that source.
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

public final class DeflateDecoder implements Closeable {

  public final Buffer2 buffer;

  public final Inflater inflater;

  public final InflaterSource source;

  public final boolean nowrap;

  public DeflateDecoder(boolean noContextTakeover) {
    this.nowrap = noContextTakeover;

    this.buffer = new Buffer2();
    // Passing true selects raw deflate data, with no zlib header or checksum.
    this.inflater = new Inflater(true);
    this.source = new InflaterSource(AmountUtils.buffer(buffer), inflater);
  }

  @Override public void close() throws IOException {
    source.close();
  }
}
