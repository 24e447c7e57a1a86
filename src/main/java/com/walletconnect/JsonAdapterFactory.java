package com.walletconnect;

public final class JsonAdapterFactory implements q37 {

    public final ku0 constructorConstructor;

    public JsonAdapterFactory(ku0 constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    /**
     * The annotation's class is instantiated, then checked in this order: p37, then q37, then pc3
     * or g93. An object that is both pc3 and g93 serves both roles. Any other type throws.
     */
    public static p37 createAdapter(ku0 constructorConstructor, pn2 gson, u67 typeToken, f83 jsonAdapterAnnotation) {
        p37 treeTypeAdapter;
        Class value = jsonAdapterAnnotation.value();
        Object invokeConstructor = constructorConstructor.a(new u67<>(value)).h();
        boolean nullSafe = jsonAdapterAnnotation.nullSafe();
        if (invokeConstructor instanceof p37) {
            treeTypeAdapter = (p37) invokeConstructor;
        } else if (invokeConstructor instanceof q37) {
            // The factory may return null. The null-safe wrap below then skips it, and null is
            // returned.
            treeTypeAdapter = ((q37) invokeConstructor).a(gson, typeToken);
        } else {
            boolean isSerializer = invokeConstructor instanceof pc3;
            if (isSerializer || (invokeConstructor instanceof g93)) {
                pc3 serializer = isSerializer ? (pc3) invokeConstructor : null;
                g93 deserializer = invokeConstructor instanceof g93 ? (g93) invokeConstructor : null;
                treeTypeAdapter = new l27<>(serializer, deserializer, gson, typeToken, null);
            } else {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + invokeConstructor.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
        }
        // Wraps in o37 only when the annotation asks for nullSafe and an adapter exists.
        if (treeTypeAdapter != null && nullSafe) {
            return new o37(treeTypeAdapter);
        }
        return treeTypeAdapter;
    }

    @Override
    public final <T> p37<T> a(pn2 gson, u67<T> typeToken) {
        f83 jsonAdapterAnnotation = typeToken.a_5.getAnnotation(f83.class);
        // Returns null when the raw type has no annotation, so this factory does not handle that
        // type.
        if (jsonAdapterAnnotation == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, gson, typeToken, jsonAdapterAnnotation);
    }
}
