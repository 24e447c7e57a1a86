/*
 * Produces adapters for Map types and serializes maps through the nested MapTypeAdapter. a()
 * resolves the key and value types, takes their adapters from gson.f and a map ObjectConstructor
 * from constructorConstructor, and hands all of them to MapTypeAdapter. Reading accepts either a
 * JSON object or an array of [key, value] arrays and fills a map created by mapConstructor.h().
 * Writing checks complexMapKeys before it chooses the output form.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Creates type adapters for {@link Map} types. Keys are written as JSON names unless complex map
 * keys are enabled and some key serializes to an array or object, in which case the map is
 * written as an array of key/value arrays.
 */
public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeys;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        // Fixed at false here, so b() always takes the name-per-key object form.
        this.complexMapKeys = false;
    }

    @Override
    public final <T> TypeAdapter<T> a(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.b;
        // A null result tells the caller that this factory does not handle the type.
        if (!Map.class.isAssignableFrom(typeToken.a_5)) {
            return null;
        }

        Class rawType = GsonTypes.f(type);
        Type[] keyAndValueTypes;
        // Properties is treated as String to String. A Map type that does not resolve to a
        // ParameterizedType, such as a raw HashMap, falls back to Object for both key and value.
        if (type == Properties.class) {
            keyAndValueTypes = new Type[]{String.class, String.class};
        } else {
            Type mapType = GsonTypes.g(type, rawType, Map.class);
            if (mapType instanceof ParameterizedType) {
                keyAndValueTypes = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                keyAndValueTypes = new Type[]{Object.class, Object.class};
            }
        }
        Type keyType = keyAndValueTypes[0];

        // boolean and Boolean key types use TypeAdapters.c in place of the adapter gson.f would
        // return; every other key type, and the value type, goes through gson.f.
        TypeAdapter adapter = (keyType != boolean.class && keyType != Boolean.class)
                ? gson.f(new TypeToken<>(keyType))
                : TypeAdapters.c;
        TypeAdapter valueAdapter = gson.f(new TypeToken<>(keyAndValueTypes[1]));
        ObjectConstructor constructor = constructorConstructor.a(typeToken);
        return new MapTypeAdapter<>(gson, keyAndValueTypes[0], adapter, keyAndValueTypes[1], valueAdapter, constructor);
    }

    public final class MapTypeAdapter<K, V> extends TypeAdapter {
        public final TypeAdapterRuntimeTypeWrapper keyAdapter;
        public final TypeAdapterRuntimeTypeWrapper valueAdapter;
        public final ObjectConstructor<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(Gson gson, Type keyType, TypeAdapter<K> keyTypeAdapter, Type valueType, TypeAdapter<V> valueTypeAdapter, ObjectConstructor<? extends Map<K, V>> mapConstructor) {
            this.keyAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, keyTypeAdapter, keyType);
            this.valueAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, valueTypeAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        @Override
        public final Object a(JsonReader in) {
            int peek = in.h0();
            // 9: null token
            if (peek == 9) {
                in.d0();
                return null;
            }

            // The map is created before the first entry is read, so an empty array or object
            // yields an empty map; only a null token yields null.
            Map map = mapConstructor.h();
            TypeAdapterRuntimeTypeWrapper keyReader = this.keyAdapter;
            TypeAdapterRuntimeTypeWrapper valueReader = this.valueAdapter;

            // 1: start of an array of [key, value] entries
            if (peek == 1) {
                in.d();
                // Each entry in this form is its own array, read as key then value; for example
                // [[1,"a"],[2,"b"]] gives 1 to "a" and 2 to "b".
                while (in.I()) {
                    in.d();
                    Object key = keyReader.a(in);
                    Object value = valueReader.a(in);
                    // If put returns an earlier value for the key, reading stops with a
                    // JsonSyntaxException that names the key.
                    Object replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                    in.q();
                }
                in.q();
            } else {
                in.g();
                while (in.I()) {
                    JsonReaderInternalAccess.q.p(in);
                    Object key = keyReader.a(in);
                    Object value = valueReader.a(in);
                    Object replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonSyntaxException("duplicate key: " + key);
                    }
                }
                in.s();
            }
            return map;
        }

        @Override
        public final void b(JsonWriter out, Object value) {
            Map map = (Map) value;
            if (map == null) {
                out.E();
                return;
            }

            // Keys are turned into names by String.valueOf, so a null key becomes "null" and any
            // other key uses its toString; values still go through valueAdapter.
            if (!complexMapKeys) {
                out.l();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    out.y(String.valueOf(entry.getKey()));
                    valueAdapter.b(out, entry.getValue());
                }
            } else {
                ArrayList keys = new ArrayList<>(map.size());
                ArrayList values = new ArrayList<>(map.size());
                int complexKeyCount = 0;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    JsonElement keyElement;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Each key is first written into a JsonTreeWriter tree and kept with its
                        // value. The output form depends on every key, so it cannot be chosen
                        // until the last key has been seen.
                        JsonTreeWriter treeWriter = new JsonTreeWriter();
                        keyAdapter.b(treeWriter, key);
                        keyElement = treeWriter.b0();
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    keys.add(keyElement);
                    values.add(entry.getValue());
                    if ((keyElement instanceof JsonArray) || (keyElement instanceof JsonObject)) {
                        complexKeyCount++;
                    }
                }
                // One array or object key is enough to switch the whole map to the array-of-pairs
                // form, in which each key tree is written with TypeAdapters.z.
                if (complexKeyCount > 0) {
                    out.g();
                    for (int i = 0, size = keys.size(); i < size; i++) {
                        out.g();
                        JsonElement keyElement = (JsonElement) keys.get(i);
                        TypeAdapters.z.b(out, keyElement);
                        valueAdapter.b(out, values.get(i));
                        out.q();
                    }
                    out.q();
                    // The return skips the out.s() at the end, because this form is closed by
                    // out.q().
                    return;
                } else {
                    out.l();
                    for (int i = 0, size = keys.size(); i < size; i++) {
                        JsonElement keyElement = (JsonElement) keys.get(i);
                        String keyString;
                        // Primitive keys become names: Boolean true gives "true", strings are used
                        // as returned by s(), numbers go through y() and String.valueOf, and a
                        // JsonNull key becomes "null".
                        if (keyElement instanceof JsonPrimitive) {
                            JsonPrimitive primitive = (JsonPrimitive) keyElement;
                            Serializable primitiveValue = primitive.e;
                            if (primitiveValue instanceof Number) {
                                keyString = String.valueOf(primitive.y());
                            } else if (primitiveValue instanceof Boolean) {
                                keyString = Boolean.toString(primitive.v());
                            } else if (primitiveValue instanceof String) {
                                keyString = primitive.s();
                            } else {
                                throw new AssertionError();
                            }
                        } else if (keyElement instanceof JsonNull) {
                            keyString = "null";
                        } else {
                            // Array and object keys have already been routed to the array form
                            // above, so an element reaching this point matches none of the
                            // expected key shapes.
                            throw new AssertionError();
                        }
                        out.y(keyString);
                        valueAdapter.b(out, values.get(i));
                    }
                }
            }
            // Closes the object opened by out.l() on either object-form path.
            out.s();
        }
    }
}
