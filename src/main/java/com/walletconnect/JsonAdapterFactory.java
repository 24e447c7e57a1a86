/*
 * Gson factory that honours a @JsonAdapter annotation on the requested class. create looks up the
 * annotation on the raw type and, if it is present, hands it to createAdapter. createAdapter
 * builds the named class through the shared ConstructorConstructor and turns that instance into a
 * TypeAdapter. createAdapter is static and can be called with any JsonAdapter annotation.
 */
package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class JsonAdapterFactory implements TypeAdapterFactory {

    public final ConstructorConstructor constructorConstructor;

    public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    /**
     * The annotation's class is instantiated, then checked in this order: TypeAdapter, then TypeAdapterFactory, then JsonSerializer
     * or JsonDeserializer. An object that is both JsonSerializer and JsonDeserializer serves both roles. Any other type throws.
     */
    public static TypeAdapter createAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken typeToken, JsonAdapter jsonAdapterAnnotation) {
        TypeAdapter treeTypeAdapter;
        Class value = jsonAdapterAnnotation.value();
        // Each call builds a new instance of the annotation's class, so a stateful adapter is not
        // shared across types.
        Object invokeConstructor = constructorConstructor.get(TypeToken.get(value)).construct();
        boolean nullSafe = jsonAdapterAnnotation.nullSafe();
        if (invokeConstructor instanceof TypeAdapter) {
            treeTypeAdapter = (TypeAdapter) invokeConstructor;
        } else if (invokeConstructor instanceof TypeAdapterFactory) {
            // A factory may return null for a type it does not handle, and the null check below
            // passes that null back without wrapping.
            treeTypeAdapter = ((TypeAdapterFactory) invokeConstructor).create(gson, typeToken);
        } else {
            boolean isSerializer = invokeConstructor instanceof JsonSerializer;
            if (isSerializer || (invokeConstructor instanceof JsonDeserializer)) {
                JsonSerializer serializer = isSerializer ? (JsonSerializer) invokeConstructor : null;
                JsonDeserializer deserializer = invokeConstructor instanceof JsonDeserializer ? (JsonDeserializer) invokeConstructor : null;
                // The half the object does not implement is passed as null, so a serializer-only
                // class gives a TreeTypeAdapter with a null deserializer.
                treeTypeAdapter = new TreeTypeAdapter<>(serializer, deserializer, gson, typeToken, null);
            } else {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + invokeConstructor.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
        }
        // Wraps with nullSafe() only when the annotation asks for nullSafe and an adapter exists.
        if (treeTypeAdapter != null && nullSafe) {
            return treeTypeAdapter.nullSafe();
        }
        return treeTypeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the raw class is inspected, so for List<Foo> the annotation on List is looked up,
        // not one on Foo.
        JsonAdapter jsonAdapterAnnotation = typeToken.getRawType().getAnnotation(JsonAdapter.class);
        if (jsonAdapterAnnotation == null) {
            // Returning null is Gson's signal that this factory does not handle the type, which
            // lets later factories try.
            return null;
        }
        return createAdapter(this.constructorConstructor, gson, typeToken, jsonAdapterAnnotation);
    }
}
