/*
 * Declares typed getters that each read one element, chosen by an ElementDescriptor and an index.
 * It also declares bind, close and getCount, which take the descriptor alone, and getSchema, which
 * returns a ByteUtils. getObject and getValue additionally receive a processor or decoder and the
 * previous value for that position.
 */
package com.walletconnect;

public interface ValueReader {
   void bind(ElementDescriptor descriptor);

   void close();

   int getCount(ElementDescriptor descriptor);

   boolean getBoolean(ElementDescriptor descriptor, int index);

   byte getByte(ElementDescriptor descriptor, int index);

   char getChar(ElementDescriptor descriptor, int index);

   double getDouble(ElementDescriptor descriptor, int index);

   float getFloat(ElementDescriptor descriptor, int index);

   int getInt(ElementDescriptor descriptor, int index);

   long getLong(ElementDescriptor descriptor, int index);

   Object getObject(ElementDescriptor descriptor, int index, Processor processor, Object previousValue);

   short getShort(ElementDescriptor descriptor, int index);

   String getString(ElementDescriptor descriptor, int index);

   <T> T getValue(ElementDescriptor descriptor, int index, ValueDecoder<T> decoder, T previousValue);

   ByteUtils getSchema();
}
