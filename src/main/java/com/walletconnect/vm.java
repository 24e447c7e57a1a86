/*
 * Deserializes into a collection through ym0 and hands the result back as an ArrayBlockingQueue; g
 * copies the type and instantiator into a fresh vm with new deserializers.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;

public final class vm extends ym0 {
    public vm(d73 javaType, f93<Object> valueDeserializer, z47 typeDeserializer, jd7 valueInstantiator, f93<Object> valueDeserializer2, li4 nullValueProvider, Boolean bool) {
        super(javaType, valueDeserializer, typeDeserializer, valueInstantiator, valueDeserializer2, nullValueProvider, bool);
    }

    @Override
    public final Collection<Object> e(ij1 deserializationContext) {
        return null;
    }

    @Override
    public final Object deserializeWithType(ib3 jsonParser, ij1 deserializationContext, z47 typeDeserializer) {
        return typeDeserializer.c(jsonParser, deserializationContext);
    }

    @Override
    public final ym0 g(f93 valueDeserializer, f93 valueDeserializer2, z47 typeDeserializer, li4 nullValueProvider, Boolean bool) {
        // valueDeserializer2 goes into the constructor's second slot and valueDeserializer into
        // its fifth, while e and O are kept from this instance.
        return new vm(this.e, valueDeserializer2, typeDeserializer, this.O, valueDeserializer, nullValueProvider, bool);
    }

    @Override
    public final Collection<Object> d(ib3 jsonParser, ij1 deserializationContext, Collection<Object> collection) {
        if (collection == null) {
            collection = new ArrayList<>();
        }
        Collection<Object> deserialized = super.d(jsonParser, deserializationContext, collection);
        // ArrayBlockingQueue rejects a capacity of 0, so an empty result gets capacity 1.
        // Otherwise the capacity equals the element count; e.g. three parsed items yield a full
        // queue of three that accepts no further offer.
        return deserialized.isEmpty() ? new ArrayBlockingQueue<>(1, false) : new ArrayBlockingQueue<>(deserialized.size(), false, deserialized);
    }

    public vm(xn0 base, f93 valueDeserializer, jd7 valueInstantiator, z47 typeDeserializer) {
        super(base, valueDeserializer, valueInstantiator, typeDeserializer);
    }
}
