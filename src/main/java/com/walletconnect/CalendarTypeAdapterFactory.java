/*
 * Hands out one shared Calendar adapter, but only for types whose raw class is exactly Calendar or
 * GregorianCalendar. Every other type gets null, which tells the caller that this factory declines
 * the type.
 */
package com.walletconnect;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeAdapterFactory implements TypeAdapterFactory2 {
    public final TypeAdapter adapter;
    public final Class calendarClass = Calendar.class;
    public final Class gregorianCalendarClass = GregorianCalendar.class;

    public CalendarTypeAdapterFactory(CalendarTypeAdapter calendarTypeAdapter) {
        this.adapter = calendarTypeAdapter;
    }

    @Override // com.walletconnect.TypeAdapterFactory2
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> cls = typeToken.rawType;
        // The checks compare class identity, so a subclass of Calendar other than
        // GregorianCalendar does not match.
        if (cls == this.calendarClass || cls == this.gregorianCalendarClass) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Factory[type=");
        sb.append(this.calendarClass.getName());
        sb.append("+");
        sb.append(this.gregorianCalendarClass.getName());
        sb.append(",adapter=");
        sb.append(this.adapter);
        sb.append("]");
        return sb.toString();
    }
}
