/*
 * Operator bound to a single upstream source. It forwards metadata, single-window and observer
 * queries to that source and leaves mapped state, ints and longs unchanged. Subclasses supply
 * process, which each result calls with only the observer.
 */
package com.walletconnect;

public abstract class DelegatingOperator extends AbstractOperator {
    public final StreamSource upstream;

    public DelegatingOperator(StreamSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void onResult(Object value, StreamSource context, Observer observer) {
        process(observer);
    }

    public abstract void process(Observer observer);

    public StreamSource.PeriodId transformState(StreamSource.PeriodId currentState) {
        return currentState;
    }

    @Override
    public final void setProducer(SelectionListener producer) {
        this.selectionListener = producer;
        this.handle = PlatformUtils.create(null);
        start();
    }

    public void start() {
        // The upstream is attached with a null first argument.
        attachSource(null, this.upstream);
    }

    @Override
    public final StreamSource.PeriodId mapState(Object value, StreamSource.PeriodId currentState) {
        return transformState(currentState);
    }

    @Override
    public final int mapInt(int minimumValue, Object value) {
        return minimumValue;
    }

    @Override
    public final long mapLong(Object value, long currentValue) {
        return currentValue;
    }

    @Override
    public final SourceMetadata getSourceMetadata() {
        return this.upstream.getSourceMetadata();
    }

    @Override
    public final boolean isSingleWindow() {
        return this.upstream.isSingleWindow();
    }

    @Override
    public final Observer getObserver() {
        return this.upstream.getObserver();
    }
}
