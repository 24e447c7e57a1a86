/*
 * Describes a property: whether it is const or lateinit, and its getter. The getter is both a
 * function and a factory that returns the property descriptor.
 */
package com.walletconnect;

public interface PropertyDescriptorLike<V> extends ReflectCallable<V> {
    boolean isConst();
    boolean isLateinit();
    PropertyGetterDescriptor<V> getGetter();

    public interface PropertyDescriptorFactory<V> {
        PropertyDescriptorLike<V> create();
    }

    public interface PropertyGetterDescriptor<V> extends PropertyDescriptorFactory<V>, ReflectFunction<V> {

    }
}
