/*
 * Wraps another property writer and lets it write only when the runtime's active view class is
 * assignable to one of the listed view types, or when no view is active. When no listed type
 * matches, element output writes nothing and field output goes to the delegate's omitted-field
 * path. Type and null serializers are handed straight to the delegate.
 */
package com.walletconnect;

public final class ClassFilteredPropertyWriter extends BeanFieldWriter {
    public final BeanFieldWriter delegate;
    public final Class<?>[] types;

    @Override
    public BeanFieldWriter unwrappingWriter(NameMapper nameTransformer) {
        // Re-wraps the delegate's unwrapping writer with the same type array, so view filtering
        // still applies to the unwrapped property.
        return new ClassFilteredPropertyWriter(delegate.unwrappingWriter(nameTransformer), types);
    }

    @Override
    public void assignTypeSerializer(ValueWriter<Object> jsonWriter) {
        delegate.assignTypeSerializer(jsonWriter);
    }

    @Override
    public void assignNullSerializer(ValueWriter<Object> jsonWriter) {
        delegate.assignNullSerializer(jsonWriter);
    }

    @Override
    public void serializeAsElement(OutputGenerator jsonGenerator, RuntimeProperty runtimeProperty, Object obj) {
        Class<?> cls = runtimeProperty.activeView;
        // Starts true so a null activeView always writes; the loop clears it only when every type
        // fails. Example: types {A} with activeView B, a subclass of A, gives
        // A.isAssignableFrom(B) true, so the delegate writes.
        boolean z = true;
        if (cls != null) {
            int length = types.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (types[i].isAssignableFrom(cls)) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (z) {
            delegate.serializeAsElement(jsonGenerator, runtimeProperty, obj);
        } else {
            // Outside the active views nothing is written; only the null checks remain.
            delegate.getClass();
            jsonGenerator.getClass();
        }
    }

    @Override
    public void serializeAsField(OutputGenerator jsonGenerator, RuntimeProperty runtimeProperty, Object obj) {
        Class<?> cls = runtimeProperty.activeView;
        boolean z = true;
        if (cls != null) {
            int length = types.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (types[i].isAssignableFrom(cls)) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (z) {
            delegate.serializeAsField(jsonGenerator, runtimeProperty, obj);
        } else {
            // Unlike the element path, the field path still reports the property as omitted
            // through the delegate instead of writing nothing.
            delegate.serializeAsOmittedField(jsonGenerator, runtimeProperty);
        }
    }

    public ClassFilteredPropertyWriter(BeanFieldWriter beanProperty, Class<?>[] types) {
        // The property name is copied from the delegate, so the wrapper reports the same name as
        // the property it filters.
        super(beanProperty, beanProperty.name);
        this.delegate = beanProperty;
        this.types = types;
    }
}
