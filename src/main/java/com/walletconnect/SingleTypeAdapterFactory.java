/*
 * Gson adapter factory tied to a single TypeToken. create returns the stored adapter only for an
 * equal token and null otherwise, which tells Gson to try its other factories.
 */
package com.walletconnect;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory2 {
    public final TypeToken typeToken;
    public final TypeAdapter typeAdapter;

    public SingleTypeAdapterFactory(TypeToken typeToken, TypeAdapter typeAdapter) {
        this.typeToken = typeToken;
        this.typeAdapter = typeAdapter;
    }

    @Override // com.walletconnect.TypeAdapterFactory2
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return typeToken.equals(this.typeToken) ? this.typeAdapter : null;
    }
}
