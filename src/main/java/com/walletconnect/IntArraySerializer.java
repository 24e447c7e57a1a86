/*
 * Serializes int arrays element by element using IntSerializer's descriptor. Writing emits each of
 * the first size ints with putInt. Reading appends each decoded int to a growable IntArrayBuffer,
 * which toBuilder can also seed from an existing array.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class IntArraySerializer extends ArraySerializerBase {
   /**
    * Shared instance; the class holds no per-call state.
    */
   public static final IntArraySerializer INSTANCE = new IntArraySerializer();

   public IntArraySerializer() {
      super(IntSerializer.INSTANCE);
   }

   @Override
   public int getSerializedSize(Object array) {
      Intrinsics.checkNotNullParameter((int[])array, "<this>");
      // The size is the array's length; an argument that is not an int[] fails the cast.
      return ((int[])array).length;
   }

   @Override
   public void readElement(ValueReader decoder, int index, Object builder, boolean checkIndex) {
      IntArrayBuffer buffer = (IntArrayBuffer)builder;
      Intrinsics.checkNotNullParameter(buffer, "builder");
      int value = decoder.getInt(this.descriptor, index);
      // Capacity must grow before the store, because the next line writes items[size] and then
      // advances size. For example, size 3 writes slot 3 and leaves size at 4.
      ArrayBuilderBase.ensureCapacity(buffer);
      buffer.items[buffer.size++] = value;
   }

   @Override
   public Object toBuilder(Object array) {
      Intrinsics.checkNotNullParameter((int[])array, "<this>");
      return new IntArrayBuffer((int[])array);
   }

   @Override
   public Object emptyArray() {
      return new int[0];
   }

   @Override
   public void writeContent(ValueWriter encoder, Object content, int size) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter((int[])content, "content");

      // Only indices 0 to size-1 are written, so size must not exceed content.length.
      for(int index = 0; index < size; ++index) {
         encoder.putInt(index, ((int[])content)[index], this.descriptor);
      }

   }
}
