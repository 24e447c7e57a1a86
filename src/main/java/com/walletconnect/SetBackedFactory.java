/*
 * Stateless factory with two shared instances. create builds an EntryCollection from the
 * resolver's set of EntryCollection.Entry components, and get returns DefaultProvider2's current
 * value converted to int and boxed.
 */
package com.walletconnect;

import java.util.Set;

public final class SetBackedFactory implements InstanceFactory, ValueSupplier {
    public static final SetBackedFactory instance = new SetBackedFactory();
    public static final SetBackedFactory secondaryInstance = new SetBackedFactory();

    @Override
    public Object get() {
        return (int) DefaultProvider2.instance.get().getValue();
    }

    @Override
    public Object create(ComponentResolver resolver) {
        Set set = resolver.setOf(ComponentKey.of(EntryCollection.Entry.class));
        return new EntryCollection(set);
    }
}
