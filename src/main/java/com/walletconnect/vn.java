/*
 * Gathers values per key in a and per Field in b against the target c, then b() applies them.
 * Entries of a are put into c as a Map, and entries of b go with c to n42.d, each after p77.l
 * combines the entry's type and gathered values.
 */
package com.walletconnect;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

public final class vn {
    public final Object c;
    public final hn a = new hn<>();
    public final hn b = new hn<>();

    public vn(Object target) {
        this.c = target;
    }

    public final void a(Field field, Class cls, Serializable serializable) {
        hn fieldValues = this.b;
        a pending = (a) fieldValues.get(field);
        if (pending == null) {
            pending = new a(cls);
            fieldValues.put(field, pending);
        }
        // gs9.s receives whether cls matches the type recorded on the field's first call.
        gs9.s(cls == pending.a);
        pending.b.add(serializable);
    }

    public final void b() {
        hn mapValues = this.a;
        Object target = this.c;
        // c is cast to Map for each entry of a, so a target that is not a Map fails as soon as a
        // holds an entry.
        for (Object object : mapValues.new c()) {
            Map.Entry entry = (Map.Entry) object;
            a pending = (a) entry.getValue();
            ((Map) target).put(entry.getKey(), p77.l(pending.a, pending.b));
        }
        for (Object object : this.b.new c()) {
            Map.Entry entry = (Map.Entry) object;
            a pending = (a) entry.getValue();
            n42.d((Field) entry.getKey(), target, p77.l(pending.a, pending.b));
        }
    }

    public static final class a {
        public final Class<?> a;
        public final ArrayList<Object> b = new ArrayList<>();

        public a(Class<?> type) {
            this.a = type;
        }
    }
}
