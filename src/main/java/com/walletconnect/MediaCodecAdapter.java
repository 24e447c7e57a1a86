/*
 * Declares the operations a codec wrapper offers. These are index-based access to input and output
 * buffers, queuing of plain or CryptoData-encrypted input, and control of output surface,
 * rendering and parameters. It also covers lifecycle calls such as start, flush and release. A
 * Factory builds an adapter from a Configuration2, which bundles codec info, both formats, a
 * surface and crypto.
 */
package com.walletconnect;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface MediaCodecAdapter {
   int dequeueInputBufferIndex();

   int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

   void flush();

   MediaFormat getOutputFormat();

   ByteBuffer getInputBuffer(int index);

   ByteBuffer getOutputBuffer(int index);

   void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

   void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs);

   void release();

   void releaseBuffer(int index);

   void setInputBufferTimestamp(int index, long timestamp);

   void setOnFrameRenderedListener(Listener listener, Handler handler);

   void setOutputRender(int index, boolean render);

   void setOutputSurface(Surface surface);

   void setParameters(Bundle params);

   void start();

   public interface Factory {
      /**
       * Creation may fail with IOException, which callers must handle.
       */
      MediaCodecAdapter create(Configuration2 configuration) throws IOException;
   }

   /**
    * Declares no methods; it only gives a type to the argument of setOnFrameRenderedListener.
    */
   public interface Listener {
   }

   /**
    * Immutable bundle of the inputs create needs. Every field is stored as given, with no null
    * checks.
    */
   public static final class Configuration2 {
      public final CodecInfo codecInfo;
      public final MediaCrypto crypto;
      public final MediaFormat format;
      public final Format trackFormat;
      public final Surface surface;

      public Configuration2(CodecInfo codecInfo, MediaFormat format, Format trackFormat, Surface surface, MediaCrypto crypto) {
         this.codecInfo = codecInfo;
         this.format = format;
         this.trackFormat = trackFormat;
         this.surface = surface;
         this.crypto = crypto;
      }
   }
}
