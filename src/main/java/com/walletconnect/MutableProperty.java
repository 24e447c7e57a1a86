/*
 * A reflected property that can also be written. Writes go through a Setter accessor that is built
 * lazily on first use and then reused. setValue calls the accessor, and the accessor's invoke
 * calls setValue back on its owning property, so both always refer to one instance.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MutableProperty<T, V> extends ReflectedProperty<T, V> implements MutablePropertyView<T, V> {
	/**
	 * The initializer runs after the superclass constructor returns and only stores this; the
	 * Setter itself is created on the first getValue.
	 */
	public final Lazy<Setter<T, V>> lazyAccessor =
			LazyValues.create(
					2,
					new LazyAccessorInitializer(this));

	@Override
	public final MutablePropertyView.Setter getAccessor() {
		return (Setter<T, V>) lazyAccessor.getValue();
	}

	public MutableProperty(PropertyContainer container, PropertyDescriptor descriptor) {
		super(container, descriptor);
		// These null checks run only after the superclass constructor has already received the
		// arguments.
		Intrinsics.checkNotNullParameter(container, "container");
		Intrinsics.checkNotNullParameter(descriptor, "descriptor");
	}

	public MutableProperty(PropertyContainer container, String name,
	                String signature, Object boundReceiver
	) {
		super(container, name, signature, boundReceiver);
		Intrinsics.checkNotNullParameter(container, "container");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(signature, "signature");
	}

	@Override
	public final void setValue(T receiver, V value) {
		lazyAccessor.getValue().call(receiver, value);
	}

	/**
	 * Accessor that sets the value of the property for a given receiver.
	 */
	public static final class Setter<T, V> extends PropertyImpl.SetterBase<V> implements MutablePropertyView.Setter {

		public final MutableProperty<T, V> property;

		public Setter(MutableProperty<T, V> property) {
			super();
			Intrinsics.checkNotNullParameter(property, "property");
			this.property = property;
		}

		/**
		 * Both getProperty and getOwnerCallable return the owning property.
		 */
		@Override
		public final PropertyImpl getProperty() {
			return property;
		}

		@Override
		public final Object invoke(Object receiver, Object value) {
			property.setValue((T) receiver, (V) value);
			return Unit.INSTANCE;
		}

		@Override
		public final PropertyCallable getOwnerCallable() {
			return property;
		}
	}
}
