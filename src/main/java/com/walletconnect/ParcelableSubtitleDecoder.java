/*
 * Decodes subtitle samples whose bytes are a marshalled Android Parcel holding a Bundle with a
 * list of TextCue bundles. One input buffer moves through three states: 0 when free, 1 after
 * dequeueInputBuffer hands it out, and 2 once queued. dequeueOutputBuffer then parses it into a
 * Subtitle, clears it and returns to state 0. Output buffers come from a pool of two that refill
 * when released. Checks.checkState rejects calls made out of this order.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class ParcelableSubtitleDecoder implements TextDecoder {
   /**
    * Pool of at most two output buffers, filled by the constructor and by each buffer's own
    * release.
    */
   public final ArrayDeque availableOutputBuffers;
   public final TextInputBuffer cueOutputBuffer;
   public final CueBundleDecoder cueInputBuffer = new CueBundleDecoder();
   public boolean released;
   public int state;

   public ParcelableSubtitleDecoder() {
      TextInputBuffer inputBuffer = new TextInputBuffer();
      this.cueOutputBuffer = inputBuffer;
      ArrayDeque buffers = new ArrayDeque();
      this.availableOutputBuffers = buffers;

      for(int i = 0; i < 2; ++i) {
         buffers.addFirst(new OffsetTimeline() {
            @Override
            public final void release() {
               ArrayDeque outputBuffers = ParcelableSubtitleDecoder.this.availableOutputBuffers;
               Checks.checkState(outputBuffers.size() < 2);
               Checks.checkArgument(!outputBuffers.contains(this));
               this.flags = 0;
               this.source = null;
               outputBuffers.addFirst(this);
            }
         });
      }

      this.state = 0;
   }

   @Override
   public void setPositionUs(long positionUs) {
   }

   @Override
   public Object dequeueOutputBuffer() {
      Checks.checkState(!this.released);
      // Returns null, leaving state unchanged, unless input is queued and a pooled output buffer
      // is free.
      if (this.state == 2) {
         ArrayDeque buffers = this.availableOutputBuffers;
         if (!buffers.isEmpty()) {
            OffsetTimeline outputBuffer = (OffsetTimeline)buffers.removeFirst();
            TextInputBuffer inputBuffer = this.cueOutputBuffer;
            long timeUs;
            // An input carrying flag 4 yields an output that carries only flag 4, with no payload
            // parsed.
            if (inputBuffer.getFlag(4)) {
               outputBuffer.addFlag(4);
            } else {
               timeUs = inputBuffer.timeUs;
               ByteBuffer data = inputBuffer.data;
               data.getClass();
               byte[] bytes = data.array();
               this.cueInputBuffer.getClass();
               Parcel parcel = Parcel.obtain();
               // The whole backing array is unmarshalled and the position rewound to 0 before the
               // Bundle is read, and the Parcel is recycled right after.
               parcel.unmarshall(bytes, 0, bytes.length);
               parcel.setDataPosition(0);
               Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
               parcel.recycle();
               ArrayList bundles = bundle.getParcelableArrayList("");
               bundles.getClass();
               outputBuffer.init(inputBuffer.timeUs, new ParcelableSubtitleDecoder.Subtitle(timeUs, BundleListConverter.fromBundles(TextCue.CREATOR, bundles)), 0L);
            }

            // On both paths the input is cleared and state reset, so the next dequeueInputBuffer
            // succeeds.
            inputBuffer.clear();
            this.state = 0;
            return outputBuffer;
         }
      }

      return null;
   }

   @Override
   public Object dequeueInputBuffer() {
      Checks.checkState(!this.released);
      TextInputBuffer inputBuffer;
      // Only one input buffer exists. It is handed out only from state 0, and later calls return
      // null until it has been consumed.
      if (this.state != 0) {
         inputBuffer = null;
      } else {
         this.state = 1;
         inputBuffer = this.cueOutputBuffer;
      }

      return inputBuffer;
   }

   @Override
   public void queueInputBuffer(TextInputBuffer inputBuffer) {
      Checks.checkState(!this.released);
      Checks.checkState(this.state == 1);
      // Only the decoder's own buffer may be queued, and only after dequeueInputBuffer.
      Checks.checkArgument(this.cueOutputBuffer == inputBuffer);
      this.state = 2;
   }

   @Override
   public void flush() {
      // Discards any queued input that has not been read; output buffers already handed out are
      // unaffected.
      Checks.checkState(!this.released);
      this.cueOutputBuffer.clear();
      this.state = 0;
   }

   @Override
   public void release() {
      // After this, every method with a checkState on released fails; setPositionUs still does
      // nothing.
      this.released = true;
   }

   /**
    * Subtitle with a single event at timeUs; its cues apply from that time on.
    */
   public static final class Subtitle implements TimelineSource {
      public final ImmutableList<TextCue> cues;
      public final long timeUs;

      public Subtitle(long timeUs, ImmutableList<TextCue> cues) {
         this.timeUs = timeUs;
         this.cues = cues;
      }

      @Override
      public int getNextEventTimeIndex(long positionUs) {
         byte index;
         // With timeUs 1000, position 500 gives index 0, while position 1000 or later gives -1
         // because no event follows.
         if (this.timeUs > positionUs) {
            index = 0;
         } else {
            index = -1;
         }

         return index;
      }

      @Override
      public long getEventTime(int index) {
         Checks.checkArgument(index == 0);
         return this.timeUs;
      }

      @Override
      public List<TextCue> getCues(long positionUs) {
         ImmutableList cues;
         // Before timeUs the list is empty; at or after it, all cues are returned.
         if (positionUs >= this.timeUs) {
            cues = this.cues;
         } else {
            int ignored = ImmutableList.q;
            cues = RegularImmutableList.EMPTY;
         }

         return cues;
      }

      @Override
      public int getEventTimeCount() {
         return 1;
      }
   }
}
