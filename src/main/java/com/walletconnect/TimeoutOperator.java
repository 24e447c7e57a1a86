/*
 * Holds each upstream item for a fixed time and sends it downstream only if no newer item has
 * arrived in the meantime. Each onNext raises the subscriber's index, disposes the pending
 * TimeoutEmitter and schedules a new one on the worker. An emitter delivers its value only when
 * its index still equals the subscriber's index. On completion the pending item is sent at once,
 * before onComplete. Downstream demand is counted in the AtomicLong that the subscriber extends,
 * and a value due with no demand ends the stream with MissingBackpressureException.
 */
package com.walletconnect;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutOperator<T> extends UpstreamOperator<T, T> {
    public final Scheduler scheduler;
    public final long timeout;
    public final TimeUnit unit;

    /**
     * The AtomicReference holds the disposable of the scheduled task; done makes sure the value is
     * handled at most once, whether the timer or onComplete triggers it.
     */
    public static final class TimeoutEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {
        public final AtomicBoolean done = new AtomicBoolean();
        public final long index;
        public final TimeoutSubscriber<T> parent;
        public final T value;

        public TimeoutEmitter(T t, long j, TimeoutSubscriber<T> timeoutSubscriber) {
            this.value = t;
            this.index = j;
            this.parent = timeoutSubscriber;
        }

        public final void emit() {
            // The compare-and-set lets only the first of the timer run and the onComplete call go
            // on.
            if (this.done.compareAndSet(false, true)) {
                TimeoutSubscriber<T> timeoutSubscriber = this.parent;
                long j = this.index;
                T t = this.value;
                // A stale emitter is dropped silently: if A gets index 1 and B arrives before the
                // delay ends, the index becomes 2 and A's check fails.
                if (j == timeoutSubscriber.index) {
                    // get() is the outstanding downstream request count; produced lowers it by one
                    // for the delivered item.
                    if (timeoutSubscriber.get() != 0) {
                        timeoutSubscriber.downstream.onNext(t);
                        AmountUtils.produced(timeoutSubscriber, 1);
                        DisposableHelper.dispose(this);
                        return;
                    }
                    timeoutSubscriber.cancel();
                    timeoutSubscriber.downstream.onError(new MissingBackpressureException("Could not deliver value due to lack of requests"));
                }
            }
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final void run() {
            emit();
        }
    }

    public static final class TimeoutSubscriber<T> extends AtomicLong implements Subscriber<T>, Subscription {
        public final Observer<? super T> downstream;
        public boolean finished;
        /**
         * Written on the upstream thread and read by emit on the worker thread, so it is volatile.
         */
        public volatile long index;
        public TimeoutEmitter<T> timer;
        public final long timeoutValue;
        public Subscription upstream;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        public TimeoutSubscriber(SerializedObserver serializedObserver, long j, TimeUnit timeUnit, Scheduler.Worker worker) {
            this.downstream = serializedObserver;
            this.timeoutValue = j;
            this.unit = timeUnit;
            this.worker = worker;
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
            this.worker.dispose();
        }

        @Override
        public final void onComplete() {
            if (!this.finished) {
                this.finished = true;
                TimeoutEmitter<T> timeoutEmitter = this.timer;
                if (timeoutEmitter != null) {
                    // The scheduled task is disposed first, and then the pending value is emitted
                    // directly so it arrives before onComplete; done stops a second emission if
                    // the timer already fired.
                    DisposableHelper.dispose(timeoutEmitter);
                }
                if (timeoutEmitter != null) {
                    timeoutEmitter.emit();
                }
                this.downstream.onComplete();
                this.worker.dispose();
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.finished) {
                // A second terminal signal goes to the global error handler instead of downstream.
                ErrorPlugins.onError(th);
                return;
            }
            this.finished = true;
            TimeoutEmitter<T> timeoutEmitter = this.timer;
            if (timeoutEmitter != null) {
                DisposableHelper.dispose(timeoutEmitter);
            }
            this.downstream.onError(th);
            this.worker.dispose();
        }

        @Override
        public final void onNext(T t) {
            if (!this.finished) {
                long j = this.index + 1;
                this.index = j;
                TimeoutEmitter<T> timeoutEmitter = this.timer;
                if (timeoutEmitter != null) {
                    DisposableHelper.dispose(timeoutEmitter);
                }
                TimeoutEmitter<T> timeoutEmitter2 = new TimeoutEmitter<>(t, j, this);
                this.timer = timeoutEmitter2;
                // Stores the scheduled task's disposable in the emitter, so disposing the emitter
                // also cancels its timer.
                DisposableHelper.replace(timeoutEmitter2, this.worker.schedule(timeoutEmitter2, this.timeoutValue, this.unit));
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Upstream gets unbounded demand because items are checked against downstream
                // demand only when they are due to be emitted.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void request(long j) {
            if (SubscriptionHelper.validate(j)) {
                // validate rejects counts that are not positive; add accumulates the demand in
                // this AtomicLong.
                AmountUtils.add(this, j);
            }
        }
    }

    public TimeoutOperator(Flowable source, long j, TimeUnit timeUnit, Scheduler scheduler) {
        super(source);
        this.timeout = j;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own worker, and a SerializedObserver, because signals can
        // come from both the upstream thread and the worker thread.
        TimeoutSubscriber timeoutSubscriber = new TimeoutSubscriber(new SerializedObserver(observer), this.timeout, this.unit, this.scheduler.createWorker());
        this.source.subscribe(timeoutSubscriber);
    }
}
