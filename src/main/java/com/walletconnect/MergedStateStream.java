/*
 * Turns connection events pushed in as a Subscriber into a stream of states that ends with
 * Terminated. Input goes into inputRelay and through the constructor's chain: a mapping with
 * ResponseFunction(8), an optional v82 stage, and a mapping with ResponseMapper(9). Each resulting
 * state reaches StateTerminalObserver, which forwards it to stateSubject, and sharedStates exposes
 * stateSubject to subscribe and merge. Completion or error of the input is turned into Terminated,
 * and Terminated completes stateSubject.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MergedStateStream implements Events, Subscriber<Events.ConnectionEvent> {

    // Receives the states pushed into this stream.
    public final FlowableProcessor<Events.ConnectionEvent> inputRelay;

    // Re-emits the states that passed the input pipeline.
    public final FlowableProcessor<Events.ConnectionEvent> stateSubject;

    // Stream handed out to subscribers, backed by stateSubject.
    public final Stream sharedStates;

    /**
     * Creates a new merged state stream.
     *
     * @param timeoutInMillis time in milliseconds handed to the timed operator applied to the
     *                        input states; {@literal 0L} skips that operator.
     */
    public MergedStateStream(long timeoutInMillis) {
        // One computation scheduler serves sharedStates and the optional timed stage. Through
        // sharedStates it also stamps the times in merge.
        Scheduler scheduler = Schedulers.COMPUTATION;
        Intrinsics.checkNotNullExpressionValue(scheduler, "computation()");
        z45<Events.ConnectionEvent> relay = new z45<>();
        c30<Events.ConnectionEvent> subject = new c30<>();
        inputRelay = relay;
        this.stateSubject = subject;
        sharedStates = new Stream(new q92<>(this.stateSubject), scheduler);
        q92 inputSource = new q92<>(inputRelay);
        ResponseFunction function = new ResponseFunction(8);
        x82 mapped = new x82<>(inputSource, function);
        q2 source = mapped;
        if (timeoutInMillis != 0L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            source = new v82<>(mapped, timeoutInMillis, unit, scheduler);
        }
        Flowable flowable = Flowable.fromPublisher(source);
        ResponseMapper mapper = new ResponseMapper(9);
        new x82<>(flowable, mapper).f(new StateTerminalObserver());
    }

    public MergedStateStream(int ignored) {
        // Passes 0L, so this stream has no timed stage.
        this(0L);
    }

    /**
     * Merges other state streams with this stream.
     *
     * @param others Are the state streams which this stream should be merged with.
     * @return source This returned event source represents the merged stream.
     */
    public final Events merge(Events... others) {
        Intrinsics.checkNotNullParameter(others, "others");
        Stream eventStream = this.sharedStates;
        // sharedStates comes first in the combined list, followed by others in the given order.
        // merge(a, b) combines three sources, and with no others only sharedStates is combined.
        Collection collection = (Collection) CollectionUtils.listOf(eventStream);
        ArrayList allStreams = new ArrayList<>(collection.size() + others.length);
        allStreams.addAll(collection);
        MutableCollectionsKt.addAll(allStreams, others);
        // Sized to the list's length, since each source is wrapped exactly once.
        ArrayList finalizedStreams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allStreams, 10));
        final Scheduler scheduler = eventStream.scheduler;
        for (Object event : allStreams) {
            Flowable flowable = Flowable.fromPublisher((Events) event);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Every item is timestamped in milliseconds by the scheduler of sharedStates, so all
            // sources share one clock.
            Functions.TimestampFunction timestamp = new Functions.TimestampFunction<>(unit, scheduler);
            finalizedStreams.add(new FlowableMap<>(flowable, timestamp));
        }
        ValueConverter2 valueConverter = new ValueConverter2(6);
        int bufferSize = Flowable.BUFFER_SIZE;
        MediaUtils.requirePositive(bufferSize, "bufferSize");
        // Combine-latest emits only after every source has emitted at least once, and then on each
        // new item from any source. requirePositive checks bufferSize first.
        FlowableCombineLatest combineOperator = new FlowableCombineLatest<>(finalizedStreams, valueConverter,
                bufferSize);
        ListFlattener listFlattener = new ListFlattener(4);
        FlowableMap observable = new FlowableMap<>(combineOperator, listFlattener);
        // The merged stream uses the same scheduler as sharedStates.
        return new Stream(observable, scheduler);
    }

    @Override
    public final void onNext(Events.ConnectionEvent connectionEvent) {
        // Raw events reach subscribers only after passing the constructor's chain.
        inputRelay.onNext(connectionEvent);
    }

    // Completion of the input is turned into the terminal state.
    @Override
    public final void onComplete() {
        inputRelay.onNext(Events.ConnectionEvent.Terminated.INSTANCE);
    }

    // An error of the input is turned into the terminal state.
    @Override
    public final void onError(Throwable error) {
        // The error itself is dropped; only Terminated is passed on.
        inputRelay.onNext(Events.ConnectionEvent.Terminated.INSTANCE);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        inputRelay.onSubscribe(subscription);
    }

    @Override
    public final void subscribe(Subscriber<? super Events.ConnectionEvent> observer) {
        // Subscribers see states from stateSubject, not the raw inputs given to onNext.
        sharedStates.subscribe(observer);
    }

    /**
     * Ends the constructor's chain and moves its states into stateSubject. Completion or error
     * arriving here is thrown as IllegalStateException.
     */
    public final class StateTerminalObserver extends DisposableSubscriber {
        @Override
        public final void onComplete() {
            throw new IllegalStateException("Stream is terminated");
        }

        @Override
        public final void onError(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw new IllegalStateException("Stream is terminated", throwable);
        }

        @Override
        public final void onNext(Object state) {
            Events.ConnectionEvent ConnectionEvent = (Events.ConnectionEvent) state;
            Intrinsics.checkNotNullParameter(ConnectionEvent, "state");
            whenReceivedState(ConnectionEvent);
        }

        private void whenReceivedState(Events.ConnectionEvent ConnectionEvent) {
            final MergedStateStream mergedStateStream = MergedStateStream.this;
            // The state is emitted before the check, so subscribers receive Terminated itself.
            // After that, stateSubject completes and this observer disposes, so no later state is
            // forwarded.
            mergedStateStream.stateSubject.onNext(ConnectionEvent);
            if (Intrinsics.areEqual(ConnectionEvent, Events.ConnectionEvent.Terminated.INSTANCE)) {
                mergedStateStream.stateSubject.onComplete();
                dispose();
            }
        }
    }
}
