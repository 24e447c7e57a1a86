/*
 * Deserializes one bean property and assigns it by invoking a setter through reflection. Each
 * value comes from the null provider for a JSON null, from the value deserializer paired with the
 * type deserializer when one is set, or from the plain value deserializer. The with-methods return
 * copies that keep the same member and setter. The return variants hand back the setter's result
 * when it is non-null and the instance otherwise, which supports setters that return a new object.
 */
package com.walletconnect;

import java.lang.reflect.Method;

/**
 * Concrete {@link SettableBeanProperty} that assigns values through a setter method.
 */
public final class MethodSetterProperty extends SettableBeanProperty
{
    /**
     * Member that this property uses.
     */
    public final FieldInfo field;

    /**
     * Setter method invoked to assign values.
     */
    public final transient Method method;

    /**
     * Whether null values are skipped instead of being set.
     */
    public final boolean skipNulls;

    public MethodSetterProperty(BeanDescription beanDesc, JavaType type,
            TypeDeserializer typeDeser, Annotations contextAnnotations,
            FieldInfo field)
    {
        super(beanDesc, type, typeDeser, contextAnnotations);
        this.field = field;
        method = field.method;
        // Whether nulls are skipped is decided once, from the inherited null provider.
        skipNulls = NullSupport.isSkipper(nullProvider);
    }

    public MethodSetterProperty(MethodSetterProperty src, Copyable copyable)
    {
        // Used by withName. The null-skip flag is carried over rather than recomputed.
        super(src, copyable);
        field = src.field;
        method = src.method;
        skipNulls = src.skipNulls;
    }

    public MethodSetterProperty(MethodSetterProperty src, ValueDeserializer<?> deser,
            NullValueProvider nva)
    {
        super(src, deser, nva);
        field = src.field;
        method = src.method;
        // Recomputed because this copy may carry a different null provider.
        skipNulls = NullSupport.isSkipper(nva);
    }

    @Override
    public final SettableBeanProperty withName(Copyable copyable) {
        return new MethodSetterProperty(this, copyable);
    }

    @Override
    public final SettableBeanProperty withValueDeserializer(ValueDeserializer<?> deser) {
        // Passing the same deserializer instance returns this object, so a repeated call allocates
        // nothing.
        if (valueDeserializer == deser) {
            return this;
        }
        // A null provider that was the old deserializer is replaced along with it.
        var nva = (nullProvider == valueDeserializer)
                ? deser : nullProvider;
        return new MethodSetterProperty(this, deser, nva);
    }

    @Override
    public final SettableBeanProperty withNullProvider(NullValueProvider nva) {
        return new MethodSetterProperty(this, valueDeserializer, nva);
    }

	@Override
    public final AnnotatedMember getMember() {
        return field;
    }

	@Override
    public final void fixAccess(MapperConfig config) {
		var willForce = config.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS);
        field.setAccessible(willForce);
    }

    @Override
    public final void set(Object instance, Object value) {
        try {
            method.invoke(instance, value);
        } catch (Exception e) {
            // The failure, including exceptions that reflection wraps, is handed to
            // throwAsIOException with no parser, since none is in scope here.
            throwAsIOException(null, e, value);
        }
    }

    @Override
    public final Object setAndReturn(Object instance, Object value)
    {
        try {
            Object result = method.invoke(instance, value);
            // A void setter yields null through reflection, so the instance is returned. A setter
            // that returns an object passes that object on instead.
            return (result == null) ? instance : result;
        } catch (Exception e) {
            throwAsIOException(null, e, value);
            // Reached only if throwAsIOException returns normally.
            return null;
        }
    }

	@Override
    public final void deserializeAndSet(JsonParser p,
            DeserializationContext ctxt,
            Object instance) {
        Object toAdd;

        // A JSON null is checked before any deserializer runs. It is skipped entirely when
        // skipNulls is set and otherwise replaced by the null provider's value.
        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return;
            }
            toAdd = nullProvider.getNullValue(ctxt);
        }
        else if (typeDeserializer != null) {
            // On this polymorphic path a null result goes to the setter as it is, with no skipping
            // or replacement.
            toAdd = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        }
        else {
            toAdd = valueDeserializer.deserialize(p, ctxt);
            // A non-null token can still deserialize to null. It then gets the same
            // skip-or-replace handling as a JSON null.
            if (toAdd == null) {
                if (skipNulls) {
                    return;
                }
                toAdd = nullProvider.getNullValue(ctxt);
            }
        }
        try {
            method.invoke(instance, toAdd);
        } catch (Exception e) {
            throwAsIOException(p, e, toAdd);
        }
    }


	@Override
    public final Object deserializeSetAndReturn(JsonParser p,
            DeserializationContext ctxt, Object instance) {
        Object toAdd;

        if (p.hasToken(JsonToken.VALUE_NULL)) {
            if (skipNulls) {
                return instance;
            }
            toAdd = nullProvider.getNullValue(ctxt);
        } else if (typeDeserializer != null) {
            toAdd = valueDeserializer.deserializeWithType(p, ctxt, typeDeserializer);
        } else {
            toAdd = valueDeserializer.deserialize(p, ctxt);
            if (toAdd == null) {
                if (skipNulls) {
                    return instance;
                }
                toAdd = nullProvider.getNullValue(ctxt);
            }
        }
        try {
            Object result = method.invoke(instance, toAdd);

            // As in setAndReturn, a null setter result falls through to return the instance. That
            // also happens after throwAsIOException returns normally.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            throwAsIOException(p, e, toAdd);
        }
        return instance;
    }
}
