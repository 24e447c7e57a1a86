/*
 * Holds a message Schema and its objects array and answers flag queries from a value decoded in
 * the constructor. Bit 0x2 marks proto2, and bit 0x1 makes getFlags return 1 instead of 2.
 */
package com.walletconnect;

public final class ProtoMessageInfo implements MessageFieldInfo {
   public final Schema info;
   public final Object[] objects;
   public final int flags;

   public ProtoMessageInfo(com.google.android.gms.internal.auth.i message, Object[] objects) {
      this.info = message;
      this.objects = objects;
      // The flags value is packed in 13-bit chunks; chars at or above U+D800 mean more chunks follow.
      char first = "".charAt(0);
      if (first < '\ud800') {
         this.flags = first;
      } else {
         // Each continuation char supplies its low 13 bits, shifted 13 places further left than
         // the previous char's bits.
         int value = first & 8191;
         int position = 1;
         int shift = 13;

         while(true) {
            int next = position + 1;
            char current = "".charAt(position);
            if (current < '\ud800') {
               // A char below U+D800 ends the value: it supplies the top bits at the current
               // shift, and decoding stops.
               this.flags = value | current << shift;
               return;
            }

            value |= (current & 8191) << shift;
            position = next;
            shift += 13;
         }
      }
   }

   @Override
   public Schema getSchema() {
      return this.info;
   }

   @Override
   public boolean isProto2() {
      boolean proto2;
      if ((this.flags & 2) == 2) {
         proto2 = true;
      } else {
         proto2 = false;
      }

      return proto2;
   }

   @Override
   public int getFlags() {
      int result;
      // Returns 1 when bit 0x1 is set and 2 otherwise, so the result is never 0.
      if ((this.flags & 1) == 1) {
         result = 1;
      } else {
         result = 2;
      }

      return result;
   }

   public Object[] getObjects() {
      return this.objects;
   }
}
