/*
 * Adds an optional JSON writer factory to GenericData and uses it for string output, while clone
 * and set return this subclass type. Without a factory, both toString and toPrettyString fall back
 * to GenericData's own toString.
 */
package com.walletconnect;

import java.io.IOException;

public class JsonGenericData extends com.google.api.client.util.GenericData {
    private JsonWriterFactory jsonFactory;

    @Override
    public JsonGenericData clone() {
        return (JsonGenericData) super.clone();
    }

    public final JsonWriterFactory getFactory() {
        return (JsonWriterFactory) this.jsonFactory;
    }

    @Override
    public JsonGenericData set(String str, Object obj) {
        return (JsonGenericData) super.set(str, obj);
    }

    public final void setFactory(JsonWriterFactory jsonFactory) {
        this.jsonFactory = jsonFactory;
    }

    public String toPrettyString() {
        JsonWriterFactory factory = this.jsonFactory;
        if (factory != null) {
            // Pretty printing is requested with true as the second argument; toString passes
            // false.
            return factory.toJsonString(this, true);
        }
        return super.toString();
    }

    @Override
    public String toString() {
        JsonWriterFactory factory = this.jsonFactory;
        if (factory == null) {
            return super.toString();
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            return factory.toJsonString(this, false);
        } catch (IOException e) {
            // Write failures go to CursorUtils.propagate; the throw after it means the catch never
            // returns a value.
            CursorUtils.propagate(e);
            throw null;
        }
    }
}
