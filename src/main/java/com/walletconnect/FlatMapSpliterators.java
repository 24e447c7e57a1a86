/*
 * Presents a base spliterator of inputs, together with a mapper that yields one inner spliterator
 * per input, as a single spliterator over all the outputs. The abstract class holds the shared
 * state: the inner spliterator being drained, the base, a running size estimate and the
 * characteristics flags. tryAdvance and forEachRemaining drain the pending inner spliterator
 * before pulling further inputs from the base. trySplit splits the base and hands the pending
 * inner spliterator to the split-off part, which keeps encounter order.
 */
package com.walletconnect;

import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class FlatMapSpliterators {

    /**
     * Starts with no pending inner spliterator, characteristics 64 (Spliterator.SIZED), and the
     * fanout as the initial size estimate.
     */
    public static FlatMapSpliterator wrapSpliterator(Spliterator from, Function map, long fanout) {
        Objects.requireNonNull(from);

        return new FlatMapSpliterator(null, from, map, 64, fanout);
    }

    public static LazyFlatMapSpliterator lazyFlatMapSpliterator(Spliterator baseStream, Function mapper) {
        Objects.requireNonNull(baseStream);
        Objects.requireNonNull(mapper);
        return new LazyFlatMapSpliterator(baseStream, mapper);
    }

    public static final class FlatMapSpliterator<InElementT, OutElementT> extends AbstractFlatMapSpliterator<InElementT, OutElementT, Spliterator<OutElementT>> {

        public FlatMapSpliterator(Spliterator<OutElementT> prefix, Spliterator<InElementT> from, Function<? super InElementT, Spliterator<OutElementT>> map, int splitCharacteristics, long estimatedSplits) {
            super(prefix, from, map, new SizedBuffer(6), splitCharacteristics, estimatedSplits);
        }
    }

    public abstract static class AbstractFlatMapSpliterator<InElementT, OutElementT, OutSpliteratorT extends Spliterator<OutElementT>> implements Spliterator<OutElementT> {

        public final Function<? super InElementT, OutSpliteratorT> mapper;
        /**
         * Inner spliterator currently being drained, or null when the next input must be pulled
         * from the base. A split can receive one as its prefix.
         */
        public OutSpliteratorT currentSpliterator;
        public int characteristicsFlags;
        public final Spliterator<InElementT> baseSpliterator;
        /**
         * Remaining-output estimate; Long.MAX_VALUE means the size is unknown, and that value is
         * never decremented.
         */
        public long estimatedSize;
        public final Buffer2<InElementT, OutSpliteratorT> bufferFactory;

        public AbstractFlatMapSpliterator(Spliterator prefix, Spliterator from, Function map, SizedBuffer buffer2, int splitCharacteristics, long estimatedSplits) {
            this.currentSpliterator = (OutSpliteratorT) prefix;
            this.baseSpliterator = from;
            this.mapper = map;
            this.bufferFactory = buffer2;
            this.characteristicsFlags = splitCharacteristics;
            this.estimatedSize = estimatedSplits;
        }

        @Override
        public final boolean tryAdvance(Consumer<? super OutElementT> consumer) {
            while (true) {
                OutSpliteratorT outSpliteratorT2 = this.currentSpliterator;
                // A null or exhausted inner spliterator is cleared before the next pull. The loop
                // retries after each successful pull and returns false only when the base has no
                // inputs left.
                if (outSpliteratorT2 == null || !outSpliteratorT2.tryAdvance(consumer)) {
                    this.currentSpliterator = null;
                    if (!this.baseSpliterator.tryAdvance(new TryAdvanceConsumer(this))) {
                        return false;
                    }
                } else {
                    long j = this.estimatedSize;
                    // Example: an estimate of 10 drops to 9 for each delivered element.
                    if (j != Long.MAX_VALUE) {
                        this.estimatedSize = j - 1;
                    }
                    return true;
                }
            }
        }

        @Override
        public final void forEachRemaining(Consumer<? super OutElementT> consumer) {
            OutSpliteratorT outSpliteratorT = this.currentSpliterator;
            if (outSpliteratorT != null) {
                // Draining the pending inner spliterator first keeps its elements ahead of those
                // from later inputs.
                outSpliteratorT.forEachRemaining(consumer);
                this.currentSpliterator = null;
            }
            this.baseSpliterator.forEachRemaining(new FlatMapConsumer(this, consumer));
            this.estimatedSize = 0;
        }

        @Override
        public final OutSpliteratorT trySplit() {
            Spliterator<InElementT> trySplitBaseSpliterator = this.baseSpliterator.trySplit();
            if (trySplitBaseSpliterator != null) {
                // -65 clears bit 64 (SIZED). The split always receives the cleared flags, while
                // this spliterator adopts them only when its size is estimable.
                int splitCharacteristics = (this.characteristicsFlags & -65);
                long splitEstimatedSize = estimateSize();
                if (splitEstimatedSize < Long.MAX_VALUE) {
                    // Example: an estimate of 10 gives 5 to the split and leaves 5 here. With
                    // Long.MAX_VALUE, both sides keep Long.MAX_VALUE.
                    long halfSplitEstimatedSize = splitEstimatedSize / 2;
                    this.estimatedSize -= halfSplitEstimatedSize;
                    this.characteristicsFlags = splitCharacteristics;
                    splitEstimatedSize = halfSplitEstimatedSize;
                }
                OutSpliteratorT previousSpliterator = this.currentSpliterator;
                Function<? super InElementT, OutSpliteratorT> function = this.mapper;

                SizedBuffer sizedBuffer = (SizedBuffer) this.bufferFactory;
                // The split covers the earlier inputs, so it takes the pending inner spliterator
                // as its prefix and this one drops it.
                FlatMapSpliterator flatMapSpliterator = new FlatMapSpliterator(previousSpliterator, trySplitBaseSpliterator, function, splitCharacteristics, splitEstimatedSize);
                this.currentSpliterator = null;
                return (OutSpliteratorT) flatMapSpliterator;
            } else {
                // When the base cannot split, the pending inner spliterator itself is handed out
                // as the split, or null is returned if there is none.
                OutSpliteratorT thisPrefixSpliterator = this.currentSpliterator;
                if (thisPrefixSpliterator != null) {
                    this.currentSpliterator = null;
                    return thisPrefixSpliterator;
                }
                return null;
            }
        }

        @Override
        public final long estimateSize() {
            OutSpliteratorT outSpliteratorT = this.currentSpliterator;
            if (outSpliteratorT != null) {
                // Raises the stored estimate to at least the inner spliterator's own estimate,
                // then clamps the result at 0.
                this.estimatedSize = Math.max(this.estimatedSize, outSpliteratorT.estimateSize());
            }
            return Math.max(this.estimatedSize, 0L);
        }

        @Override
        public final int characteristics() {
            return this.characteristicsFlags;
        }

        public interface Buffer2<InElementT, OutSpliteratorT extends Spliterator<?>> {
        }
    }
}
