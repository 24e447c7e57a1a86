package com.walletconnect;

/**
 * An {@link ElementWriter} for {@link java.lang.Iterable}s that writes every element with another
 * {@link ElementWriter}; a null value writes nothing.
 */
public final class IterableWriter extends ElementWriter {

    public final ElementWriter elementWriter;

    public IterableWriter(final ElementWriter elementWriter) {
        this.elementWriter = elementWriter;
    }

    @Override
    public final void write(final Encoder encoder, final Object el) {
        // A non-null value that is not an Iterable throws ClassCastException.
        final Iterable<?> l = (Iterable<?>) el;
        if (null != l) {
            // Elements are written in iteration order, and null elements go to elementWriter
            // unchanged.
            for (Object e : l) {
                elementWriter.write(encoder, e);
            }
        }
    }
}
