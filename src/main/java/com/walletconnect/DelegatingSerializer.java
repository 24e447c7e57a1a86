/*
 * Serializes a value by first running it through a converter and then handing the result to a
 * delegate serializer. The delegate is either fixed or found for each value. createContextual
 * settles the delegate type and serializer for a property, and resolve forwards resolution to a
 * resolvable delegate. isEmpty, serialize and serializeWithType all convert before they delegate.
 */
package com.walletconnect;

public final class DelegatingSerializer extends BaseSerializer<Object> implements ContextAware, Resolvable {
    public final ValueConverter<Object, ?> converter;
    public final TypeDescriptor delegateType;
    public final ValueSerializer<Object> delegateSerializer;

    public DelegatingSerializer(ValueConverter<Object, ?> valueConverter, TypeDescriptor typeDescriptor, ValueSerializer<?> valueSerializer) {
        super(typeDescriptor);
        this.converter = valueConverter;
        this.delegateType = typeDescriptor;
        this.delegateSerializer = (ValueSerializer<Object>) valueSerializer;
    }

    /**
     * Finds a serializer for the value's runtime class through a chain that stops at the first
     * non-null result: known serializers, the cache by class, the cache by constructed type, a
     * newly created serializer, and last the context's unknown-type serializer. obj must be
     * non-null, because getClass is called on it.
     */
    public static ValueSerializer findSerializer(SerializationContext context, Object obj) {
        Class cls = obj.getClass();
        ValueSerializer serializer = context.knownSerializers.find(cls);
        if (serializer == null) {
            SerializerCache serializerCache = context.serializerCache;
            serializer = serializerCache.untypedSerializer(cls);
            if (serializer == null) {
                serializer = serializerCache.typedSerializer(context.config.constructType(cls));
                if (serializer == null) {
                    serializer = context.createSerializer(cls);
                    if (serializer == null) {
                        serializer = context.unknownTypeSerializer(cls);
                    }
                }
            }
        }
        return serializer;
    }

    @Override
    public final ValueSerializer<?> createContextual(SerializationContext context, PropertyInfo property) {
        ValueConverter<Object, ?> valueConverter = this.converter;
        ValueSerializer<Object> serializer = this.delegateSerializer;
        TypeDescriptor typeDescriptor = this.delegateType;
        TypeDescriptor newType;
        ValueSerializer newSerializer;
        // With no delegate, the type comes from the converter's output type unless one was given.
        // An output type of plain Object leaves the serializer null, so it is looked up for each
        // value when serializing.
        if (serializer == null) {
            if (typeDescriptor == null) {
                context.getTypeFactory();
                newType = valueConverter.getOutputType();
            } else {
                newType = typeDescriptor;
            }
            newSerializer = !newType.isJavaLangObject() ? context.findValueSerializer(newType) : serializer;
        } else {
            newType = typeDescriptor;
            newSerializer = serializer;
        }
        if (newSerializer instanceof ContextAware) {
            newSerializer = context.handleSecondaryContextualization(newSerializer, property);
        }
        // If neither the serializer nor the type changed, this instance is returned instead of an
        // equal copy.
        if (newSerializer == serializer && newType == typeDescriptor) {
            return this;
        }
        ClassChecks.verifyMustOverride(DelegatingSerializer.class, this, "withDelegate");
        return new DelegatingSerializer(valueConverter, newType, newSerializer);
    }

    @Override
    public final void resolve(SerializationContext context) {
        ValueSerializer<Object> serializer = this.delegateSerializer;
        if (serializer != null && serializer instanceof Resolvable) {
            ((Resolvable) serializer).resolve(context);
        }
    }

    @Override
    public final boolean isEmpty(SerializationContext context, Object obj) {
        // A null converted value counts as empty. With no fixed delegate, a non-null converted
        // value is never empty.
        Object converted = this.converter.convert(obj);
        if (converted == null) {
            return true;
        }
        ValueSerializer<Object> serializer = this.delegateSerializer;
        if (serializer == null) {
            return false;
        }
        return serializer.isEmpty(context, converted);
    }

    @Override
    public final void serialize(OutputWriter writer, SerializationContext context, Object obj) {
        Object converted = this.converter.convert(obj);
        // A null converted value is written through the context's null handling, so no delegate is
        // needed for it.
        if (converted == null) {
            context.defaultSerializeNull(writer);
            return;
        }
        ValueSerializer<Object> serializer = this.delegateSerializer;
        (serializer == null ? findSerializer(context, converted) : serializer).serialize(writer, context, converted);
    }

    @Override
    public final void serializeWithType(Object obj, OutputWriter writer, SerializationContext context, TypeInfoWriter typeInfoWriter) {
        Object converted = this.converter.convert(obj);
        ValueSerializer<Object> serializer = this.delegateSerializer;
        (serializer == null ? findSerializer(context, converted) : serializer).serializeWithType(converted, writer, context, typeInfoWriter);
    }
}
