/*
 * Type adapter mapping a JSON null or number to a nullable Long and back.
 */
package com.walletconnect;

public final class NullableLongAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader3 in) {
        // Token code 9 marks a JSON null.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        return in.nextLong();
    }

    @Override
    public final void write(JsonWriter2 out, Object value) {
        // Writing a null value emits a JSON null; any other Number is written from its toString
        // text.
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            out.value(number.toString());
        }
    }
}
