/*
 * Property reference that reads a value from a receiver through a lazily created PropertyGetter.
 * getterDelegate builds that getter with GetterInitializer on first use, and get, invoke and both
 * getter accessors all go through it. PropertyGetter.invoke reads back through the property's get.
 * Both constructors check their non-null arguments and also create a lazy value around a
 * BackingFieldInitializer.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public class ReflectedProperty<T, V> extends BaseReflectedProperty<V> implements Property1<T, V> {
    @Override
    public final Property1.Getter getGetter() {
        return getterDelegate.getValue();
    }

    @Override
    public final BaseReflectedProperty.Getter getBaseGetter() {
        return getterDelegate.getValue();
    }

    @Override
    public final V get(T t) {
        return getterDelegate.getValue().call(t);
    }

    @Override
    public final V invoke(T t) {
        return get(t);
    }

    /**
     * Java runs this initialiser right after the super call, so the delegate exists before either
     * constructor's own checks run.
     */
    public final Lazy<PropertyGetter<T, V>> getterDelegate = LazyKt.lazy(2, new GetterInitializer(this));

    public ReflectedProperty(DeclarationContainer container, PropertyDeclaration descriptor) {
        super(container, descriptor);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        LazyKt.lazy(2, new BackingFieldInitializer(this));
    }

    public ReflectedProperty(DeclarationContainer container, String name, String signature, Object boundReceiver) {
        super(container, name, signature, boundReceiver);
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(signature, "signature");
        LazyKt.lazy(2, new BackingFieldInitializer(this));
    }

    /**
     * Getter returned by getGetter and getBaseGetter; its property and callable accessors both
     * return the same ReflectedProperty.
     */
    public static final class PropertyGetter<T, V> extends BaseReflectedProperty.Getter<V> implements Property1.Getter<T, V> {
        @Override
        public final BaseReflectedProperty getProperty() {
            return property;
        }

        @Override
        public final PropertyDescriptorLike getCallable() {
            return property;
        }

        public final ReflectedProperty<T, V> property;

        public PropertyGetter(ReflectedProperty<T, ? extends V> reflectedProperty) {
            Intrinsics.checkNotNullParameter(reflectedProperty, "property");
            // The cast only changes the generic type from ? extends V to V and is not checked at
            // run time.
            this.property = (ReflectedProperty<T, V>) reflectedProperty;
        }


        @Override
        public final V invoke(T t) {
            return property.get(t);
        }
    }
}
