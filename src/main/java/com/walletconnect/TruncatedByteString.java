/*
 * Exposes only the first length bytes of a byte array as a byte string. byteAt checks the index
 * against length rather than the array size and throws with a message naming the violated bound.
 * internalByteAt reads the array unchecked, and size reports length.
 */
package com.walletconnect;

public final class TruncatedByteString extends ArrayByteString {
   public final int length;

   public TruncatedByteString(byte[] bytes, int length) {
      super(bytes);
      RangeChecker.checkRange(0, length, bytes.length);
      this.length = length;
   }

   @Override
   public final void flush() {
   }

   @Override
   public final byte byteAt(int index) {
      int length = this.length;
      // Negative when index < 0 or index >= length
      if ((length - (index + 1) | index) < 0) {
         if (index < 0) {
            StringBuilder message = new StringBuilder("Index < 0: ");
            message.append(index);
            throw new ArrayIndexOutOfBoundsException(message.toString());
         } else {
            StringBuilder message = new StringBuilder();
            message.append("Index > length: ");
            message.append(index);
            message.append(", ");
            message.append(length);
            throw new ArrayIndexOutOfBoundsException(message.toString());
         }
      } else {
         return this.bytes[index];
      }
   }

   @Override
   public final byte internalByteAt(int index) {
      return this.bytes[index];
   }

   @Override
   public final int size() {
      return this.length;
   }
}
