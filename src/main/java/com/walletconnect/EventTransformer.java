/*
 * Turns an incoming Event into a maybe-style source of a narrower value. TypedEventTransformer is
 * the basic filter: it emits the event when it is an instance of its class and is empty otherwise.
 * The analytics, connection and session transformers each run a shared typed filter and then wrap
 * the result in MappedMaybe with a fixed mapper. MessageTransformer builds on
 * ConnectionTransformer with one filter stage and one mapping stage, and WrappedMessageTransformer
 * adds another filter and mapping to MessageTransformer's Result2 output. The static initializer
 * creates a TypeUtils instance.
 */
package com.walletconnect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class EventTransformer<T> {

    static {
        new TypeUtils();
    }

    /**
     * Each call builds a new source for one event; implementations reject a null event.
     */
    public abstract AbstractObservableSource<T> transform(Event event);

    /**
     * Pairs a type adapter factory with a LinkedHashMap that starts out empty and keeps insertion
     * order.
     */
    public static final class AdapterCache {
        public final TypeAdapterFactory adapter;
        public final LinkedHashMap cache;

        public AdapterCache(TypeAdapterFactory adapter) {
            this.adapter = adapter;
            this.cache = new LinkedHashMap();
        }
    }

    public static final class AnalyticsTransformer extends EventTransformer<Events.ConnectionEvent> {
        public static final AnalyticsTransformer INSTANCE = new AnalyticsTransformer();
        /**
         * One typed filter serves every call on the singleton.
         */
        public static final TypedEventTransformer<Event.TypeEvents.TypeEventsMember<?>> typedTransformer = new TypedEventTransformer<>(Event.TypeEvents.TypeEventsMember.class);

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<Events.ConnectionEvent> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            AbstractObservableSource transform = typedTransformer.transform(event);
            // The typed result is wrapped with a new CompositeCallbackAdapter built with 10.
            CompositeCallbackAdapter mapper = new CompositeCallbackAdapter(10);
            return new MappedMaybe<>(transform, mapper);
        }
    }

    public static final class AnyEventTransformer extends EventTransformer<Object> {
        public static final AnyEventTransformer INSTANCE = new AnyEventTransformer();

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<Object> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // Every non-null event passes through unchanged as a single-value source.
            return new MaybeOf<>(event);
        }
    }

    public static final class ConnectionTransformer extends EventTransformer<WebSocketListener.WebSocketEvent> {
        public static final ConnectionTransformer INSTANCE = new ConnectionTransformer();
        public static final TypedEventTransformer<Event.DataEvents.DataEvent<?>> typedTransformer = new TypedEventTransformer<>(Event.DataEvents.DataEvent.class);

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<WebSocketListener.WebSocketEvent> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            AbstractObservableSource transform = typedTransformer.transform(event);
            SizeFunction mapper = new SizeFunction(8);
            return new MappedMaybe<>(transform, mapper);
        }
    }

    public static final class MessageTransformer<T> extends EventTransformer<Result2<T>> {
        public final MessageAdapter<T> messageAdapter;
        public final ConnectionTransformer transformer;

        public MessageTransformer(MessageAdapter<T> messageAdapter) {
            Intrinsics.checkNotNullParameter(messageAdapter, "messageAdapter");
            this.messageAdapter = messageAdapter;
            // Always chains onto the shared ConnectionTransformer singleton, not a new instance.
            this.transformer = ConnectionTransformer.INSTANCE;
        }

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<Result2<T>> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // Three stages in order: connection filtering and mapping, then a MappedSource using
            // ResponseFunction, then a MappedMaybe using an EventFunction that is given this
            // transformer.
            AbstractObservableSource transform = this.transformer.transform(event);
            ResponseFunction filter = new ResponseFunction(7);
            MappedSource mappedSource = new MappedSource<>(transform, filter);
            EventFunction mapper = new EventFunction(this);
            return new MappedMaybe<>(mappedSource, mapper);
        }
    }

    public static final class SessionTransformer extends EventTransformer<Status2> {
        public static final SessionTransformer INSTANCE = new SessionTransformer();
        public static final TypedEventTransformer<Event.ViewEvent<?>> typedTransformer = new TypedEventTransformer<>(Event.ViewEvent.class);

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<Status2> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            AbstractObservableSource transform = typedTransformer.transform(event);
            CountFunction mapper = new CountFunction(13);
            return new MappedMaybe<>(transform, mapper);
        }
    }

    public static final class TypedEventTransformer<E extends Event> extends EventTransformer<E> {
        public final Class<E> eventClass;

        public TypedEventTransformer(Class<E> eventClass) {
            this.eventClass = eventClass;
        }

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<E> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            AbstractObservableSource source;
            // Subclass instances pass too; for example, a transformer built with
            // Event.ViewEvent.class emits any ViewEvent, and every other event yields the shared
            // MaybeEmpty.e.
            if (this.eventClass.isInstance(event)) {
                source = new MaybeOf<>(event);
            } else {
                source = MaybeEmpty.e;
                Intrinsics.checkNotNullExpressionValue(source, "{\n            Maybe.empty()\n        }");
            }
            return source;
        }
    }

    public static final class TypeUtils {
        public TypeUtils() {
        }

        /**
         * Returns the first type argument, with a wildcard replaced by its first upper bound:
         * List<String> gives String, List<? extends Number> gives Number and List<?> gives Object;
         * a type with no arguments throws IllegalArgumentException.
         */
        public static final Type getParameterUpperBound2(ParameterizedType parameterizedType) {
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            if (actualTypeArguments.length <= 0) {
                throw new IllegalArgumentException("Index 0 not in range [0," + actualTypeArguments.length + ") for " + parameterizedType);
            }
            Type type = actualTypeArguments[0];
            if (type instanceof WildcardType) {
                type = ((WildcardType) type).getUpperBounds()[0];
            }
            Intrinsics.checkNotNullExpressionValue(type, "getParameterUpperBound(index, this)");
            return type;
        }
    }

    public static final class WrappedMessageTransformer<T> extends EventTransformer<T> {
        public final MessageTransformer<T> source;

        public WrappedMessageTransformer(MessageTransformer<T> messageTransformer) {
            this.source = messageTransformer;
        }

        @Override // com.walletconnect.EventTransformer
        public final AbstractObservableSource<T> transform(Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // MessageTransformer's output goes through a ResponseMapper stage and then a
            // CodecHelpers mapping, both built with 8.
            AbstractObservableSource<Result2<T>> transform = this.source.transform(event);
            ResponseMapper filter = new ResponseMapper(8);
            MappedSource mappedSource = new MappedSource<>(transform, filter);
            CodecHelpers codecHelpers = new CodecHelpers(8);
            return new MappedMaybe<>(mappedSource, codecHelpers);
        }
    }
}
