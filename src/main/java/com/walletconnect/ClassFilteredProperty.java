/*
 * Wraps a bean property so that a field is written only when the runtime property's type is null
 * or a subtype of the filter class. Schema output passes straight to the wrapped property.
 */
package com.walletconnect;

/**
 * Helper class that acts as filter around actual {@link BeanProperty} instance.
 */
public final class ClassFilteredProperty extends BeanProperty {
	public final BeanProperty delegate;

	/**
	 * Class used for filtering properties delegate writes
	 */
	public final Class<?> filterClass;

	public ClassFilteredProperty(BeanProperty delegate, Class<?> filterClass) {
		super(delegate, delegate.metadata);
		this.delegate = delegate;
		this.filterClass = filterClass;
	}

	@Override
	public final void depositSchemaProperty(JsonWriter<Object> w) {
		delegate.depositSchemaProperty(w);
	}

	@Override
	public final void depositSchemaPropertyOmitted(JsonWriter<Object> w) {
		delegate.depositSchemaPropertyOmitted(w);
	}

	@Override
	public final BeanProperty unwrappingWriter(NameTransformer unwrapper) {
		// The unwrapped copy is wrapped again with the same filter class, so unwrapping keeps the
		// filter.
		return new ClassFilteredProperty(delegate.unwrappingWriter(unwrapper), filterClass);
	}

	@Override
	public final void serializeAsField(JsonGenerator g, RuntimeProperty prov, Object bean) {
		var cls = prov.type;

        // A null type counts as a match. For example, with filterClass Number, a type of Integer
        // writes the field and a type of String does not.
        if (cls == null || filterClass.isAssignableFrom(cls)) {
		    delegate.serializeAsField(g, prov, bean);
        } else {
            // A field that does not match still goes to the delegate's omitted-field output
            // instead of being dropped, unlike elements below.
            delegate.serializeAsOmittedField(g, prov);
        }
	}

	@Override
	public final void serializeAsElement(JsonGenerator g, RuntimeProperty prov, Object beanOrClass) {
		var cls = prov.type;

        // Elements filtered out by class produce no output.
        if (cls == null || filterClass.isAssignableFrom(cls)) {
            delegate.serializeAsElement(g, prov, beanOrClass);
        }
	}
}
