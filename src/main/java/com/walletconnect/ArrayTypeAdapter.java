/*
 * Converts Java arrays, including generic array types, to and from JSON arrays. FACTORY accepts
 * only array types, gets an adapter for the component type from the Gson instance and wraps it in
 * an ArrayTypeAdapter. read gathers the elements into a list first, because the element count is
 * only known once the JSON array ends, and then copies them into a new array of the component
 * class. write walks the array by reflection and passes each element to the element adapter.
 */
package com.walletconnect;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    /**
     * Returns null for any type that is neither a GenericArrayType nor an array Class, so that
     * this factory declines it.
     */
    public static final TypeAdapterFactory2 FACTORY = new TypeAdapterFactory2() {
        @Override // com.walletconnect.TypeAdapterFactory2
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Type type = typeToken.b;
            if (type instanceof GenericArrayType) {
                Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
                TypeAdapter adapter = gson.f(new TypeToken(genericComponentType));
                return new ArrayTypeAdapter(gson, adapter, TypeUtils.getRawType(genericComponentType));
            }
            if ((type instanceof Class) && ((Class) type).isArray()) {
                Type componentType = ((Class) type).getComponentType();
                TypeAdapter adapter = gson.f(new TypeToken(componentType));
                return new ArrayTypeAdapter(gson, adapter, TypeUtils.getRawType(componentType));
            }
            return null;
        }
    };
    public final RuntimeTypeAdapter elementAdapter;
    public final Class<E> componentType;

    public ArrayTypeAdapter(Gson gson, TypeAdapter<E> typeAdapter, Class<E> cls) {
        // Elements are always read and written through a RuntimeTypeAdapter built from the
        // component adapter and class, never through the component adapter directly.
        this.elementAdapter = new RuntimeTypeAdapter(gson, typeAdapter, cls);
        this.componentType = cls;
    }

    @Override // com.walletconnect.TypeAdapter
    public final Object read(JsonReader3 jsonReader) {
        // When h0 reports 9, d0 is called and null is returned instead of an array.
        if (jsonReader.h0() == 9) {
            jsonReader.d0();
            return null;
        }
        ArrayList arrayList = new ArrayList();
        jsonReader.d();
        while (jsonReader.I()) {
            arrayList.add(this.elementAdapter.read(jsonReader));
        }
        jsonReader.q();
        int size = arrayList.size();
        // Array.newInstance with the component class also covers primitive arrays: for int[], the
        // three boxed values read from [1,2,3] are unboxed by Array.set into a new int[3].
        Object objNewInstance = Array.newInstance((Class<?>) this.componentType, size);
        for (int i = 0; i < size; i++) {
            Array.set(objNewInstance, i, arrayList.get(i));
        }
        return objNewInstance;
    }

    @Override // com.walletconnect.TypeAdapter
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        // A null array is written with a single E() call and no elements.
        if (obj == null) {
            jsonWriter2.E();
            return;
        }
        jsonWriter2.g();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            Object objE = Array.get(obj, i);
            this.elementAdapter.write(jsonWriter2, objE);
        }
        jsonWriter2.q();
    }
}
