/*
 * Deserializes one bean property by writing directly into a java.lang.reflect.Field. Each
 * deserialize path reads the current JSON token and turns an explicit null, or a null result, into
 * either a skip or the null provider's value. It then calls Field.set, and any reflection failure
 * goes through throwAsIOException. The with methods never change this object: they build copies
 * through the copy constructors, and recompute skipNulls whenever the null provider can change.
 */
package com.walletconnect;

import java.lang.reflect.Field;

public final class FieldProperty extends SettableBeanProperty {
    /**
     * The annotated member this property was built from; getMember returns it.
     */
    public final AnnotatedField propertyInfo;
    /**
     * Marked transient, so Java serialization of this property leaves out the Field; the
     * constructor takes it from the annotated member.
     */
    public final transient Field field;
    /**
     * Cached result of NullSupport.isSkipper on the null provider. When true, a JSON null or a
     * null from the deserializer leaves the field unchanged.
     */
    public final boolean skipNulls;

    public FieldProperty(BeanDescription beanDesc, JavaType type, TypeDeserializer typeDeser, Annotations contextAnnotations, AnnotatedField annotatedField) {
        super(beanDesc, type, typeDeser, contextAnnotations);
        propertyInfo = annotatedField;
        field = annotatedField.field;
        // Reads the inherited nullProvider field, so skipNulls reflects whatever the superclass
        // constructor stored there.
        skipNulls = NullSupport.isSkipper(nullProvider);
    }

    /**
     * Copy for a renamed property; the field, the member and the skip flag carry over unchanged.
     */
    public FieldProperty(FieldProperty src, Copyable renamer) {
        super(src, renamer);
        propertyInfo = src.propertyInfo;
        field = src.field;
        skipNulls = src.skipNulls;
    }

    /**
     * Copy with a new deserializer and null provider. skipNulls is recomputed from the new
     * provider, not copied.
     */
    public FieldProperty(FieldProperty src, ValueDeserializer<?> deserializer, NullValueProvider nullProvider) {
        super(src, deserializer, nullProvider);
        propertyInfo = src.propertyInfo;
        field = src.field;
        skipNulls = NullSupport.isSkipper(nullProvider);
    }

    @Override
    public Object setAndReturn(Object o, Object value) {
        try {
            field.set(o, value);
            return o;
        } catch (Exception e) {
            // The throw null only ends this path for the compiler. If throwAsIOException returned
            // normally, a NullPointerException would be thrown instead.
            throwAsIOException(null, e, value);
            throw null;
        }
    }

    @Override
    public SettableBeanProperty withRenamer(Copyable renamer) {
        return new FieldProperty(this, renamer);
    }

    @Override
    public SettableBeanProperty withNullProvider(NullValueProvider nva) {
        // Keeps the current deserializer and swaps only the null provider.
        return new FieldProperty(this, valueDeserializer, nva);
    }

    @Override
    public SettableBeanProperty withValueDeserializer(ValueDeserializer<?> deser) {
        NullValueProvider nullProvider;
        ValueDeserializer<Object> valueDeserializer = this.valueDeserializer;
        // The same deserializer instance means nothing changes, so this object is returned instead
        // of a copy.
        if (valueDeserializer == deser) {
            return this;
        }
        NullValueProvider nullProvider2 = this.nullProvider;
        // when the old deserializer also served as null provider, the new one takes over that role
        if (valueDeserializer == nullProvider2) {
            nullProvider = (NullValueProvider) deser;
        } else {
            nullProvider = nullProvider2;
        }
        return new FieldProperty(this, deser, nullProvider);
    }

    @Override
    public void deserializeAndSet(JsonParser p, DeserializationContext ctxt, Object instance) {
        Object value;
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (this.skipNulls) {
                return;
            }
            value = nullProvider.getNullValue(ctxt);
        } else {
            ValueDeserializer<Object> deserializer = valueDeserializer;
            TypeDeserializer typeDeserializer = valueTypeDeserializer;
            // When a type deserializer is present, deserializeWithType is used. Its result is
            // written even if it is null, with no skip check.
            if (typeDeserializer != null) {
                value = deserializer.deserializeWithType(p, ctxt, typeDeserializer);
            } else {
                // A null from the plain deserializer is treated the same as a JSON null token.
                Object value2 = deserializer.deserialize(p, ctxt);
                if (value2 != null) {
                    value = value2;
                } else if (this.skipNulls) {
                    return;
                } else {
                    value = nullProvider.getNullValue(ctxt);
                }
            }
        }
        try {
            field.set(instance, value);
        } catch (Exception e) {
            throwAsIOException(p, e, value);
            throw null;
        }
    }

    @Override
    public Object deserializeSetAndReturn(JsonParser p, DeserializationContext ctxt, Object instance) {
        Object value;
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (this.skipNulls) {
                return instance;
            }
            value = nullProvider.getNullValue(ctxt);
        } else {
            ValueDeserializer<Object> deserializer = valueDeserializer;
            TypeDeserializer typeDeserializer = valueTypeDeserializer;
            if (typeDeserializer != null) {
                value = deserializer.deserializeWithType(p, ctxt, typeDeserializer);
            } else {
                Object value2 = deserializer.deserialize(p, ctxt);
                if (value2 != null) {
                    value = value2;
                } else if (this.skipNulls) {
                    return instance;
                } else {
                    value = nullProvider.getNullValue(ctxt);
                }
            }
        }
        try {
            field.set(instance, value);
            return instance;
        } catch (Exception e) {
            throwAsIOException(p, e, value);
            throw null;
        }
    }

    @Override // com.walletconnect.SettableBeanProperty
    public AnnotatedMember getMember() {
        return this.propertyInfo;
    }

    @Override // com.walletconnect.SettableBeanProperty
    public void fixAccess(MapperConfig config) {
        // Passes the field to AccessUtil together with the config's
        // OVERRIDE_PUBLIC_ACCESS_MODIFIERS setting.
        AccessUtil.checkAndFixAccess(this.field, config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
    }

    @Override // com.walletconnect.SettableBeanProperty
    public void set(Object instance, Object value) {
        try {
            this.field.set(instance, value);
        } catch (Exception e) {
            throwAsIOException(null, e, value);
            throw null;
        }
    }
}
