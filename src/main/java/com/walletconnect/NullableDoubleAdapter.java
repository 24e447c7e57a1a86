/*
 * Type adapter that turns JSON numbers into Double values and JSON null into null, and writes any
 * Number back, with null written as JSON null.
 */
package com.walletconnect;

public final class NullableDoubleAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader3 jsonReader3) {
        // The null token has to be consumed with nextNull; otherwise the reader would not move
        // past it.
        if (jsonReader3.peek() == 9) {
            jsonReader3.nextNull();
            return null;
        } else {
            return Double.valueOf(jsonReader3.nextDouble());
        }
    }

    @Override
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        // The cast makes a non-Number value throw ClassCastException. A null value takes the
        // nullValue branch.
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter2.nullValue();
        } else {
            // The value is passed to Gson.checkDouble as a double before the original Number
            // object is written.
            Gson.checkDouble(number.doubleValue());
            jsonWriter2.value(number);
        }
    }
}
