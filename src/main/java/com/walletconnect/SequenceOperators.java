/*
 * Extension-style helpers over Sequence. Most of them wrap the input in another sequence object
 * without iterating it, while count and toMutableList walk the whole iterator right away.
 * mapIndexedNotNull, plus and plusElement are built by combining map, filterNot and the flatten
 * and sequenceOf helpers.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SequenceOperators extends SequenceBase {
    public static final <T> int count(Sequence<? extends T> iterable) {
        int i = 0;
        for (Iterator<? extends T> it = iterable.iterator(); it.hasNext(); ) {
            it.next();
            i++;
            // Guards against int wraparound: after Integer.MAX_VALUE elements the next increment
            // turns i negative, and that is reported as an error instead of being returned.
            if (i < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return i;
    }

    public static final <T> Sequence<T> take(Sequence<? extends T> iterable, int i) {
        if ((i >= 0 ? 1 : 0) == 0) {
            throw new IllegalArgumentException(ArgChecks.formatMessage("Requested element count ", i, " is less than zero.").toString());
        }
        // A count of zero always builds a plain TakeSequence, even for a TakeableSequence; only
        // positive counts let a TakeableSequence apply its own take.
        if (i == 0) {
            return new TakeSequence(iterable, 0);
        }
        return iterable instanceof TakeableSequence ? ((TakeableSequence) iterable).take(i) : new TakeSequence(iterable, i);
    }

    public static final <T> FilteringSequence filter(Sequence<? extends T> iterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "predicate");
        // filter and filterNot differ only in the flag passed to FilteringSequence: true here,
        // false in filterNot.
        return new FilteringSequence(iterable, true, function1);
    }

    public static final <T> FilteringSequence filterNot(Sequence<? extends T> iterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "predicate");
        return new FilteringSequence(iterable, false, function1);
    }

    public static final MapNotNullSequence mapNotNull(Sequence iterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "transform");
        // SequenceHelpers.IDENTITY is passed as the third constructor argument, next to the
        // transform.
        return new MapNotNullSequence(iterable, function1, SequenceHelpers.IDENTITY);
    }

    public static final <T, R> MappingSequence map(Sequence<? extends T> iterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "transform");
        return new MappingSequence(iterable, function1);
    }

    public static final <T, R> FilteringSequence mapIndexedNotNull(Sequence<? extends T> iterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "transform");
        // Elements first go through the transform in a MappingSequence; filterNot with
        // NonNullPredicate.INSTANCE then screens the mapped values.
        MappingSequence mappingSequence = new MappingSequence(iterable, function1);
        return filterNot(mappingSequence, NonNullPredicate.INSTANCE);
    }

    public static final MapNotNullSequence plus(Sequence iterable, IterableWrapper iterableWrapper) {
        // Joins the two by flattening a two-element sequence whose items are the input sequence
        // and the wrapper.
        return SequenceBuilders.flatten(SequenceBuilders.sequenceOf(iterable, iterableWrapper));
    }

    public static final MapNotNullSequence plusElement(MappingSequence mappingSequence, Object obj) {
        // The single value is first wrapped in its own one-element sequence, so it can be
        // flattened after the mapped elements.
        return SequenceBuilders.flatten(SequenceBuilders.sequenceOf(mappingSequence, SequenceBuilders.sequenceOf(obj)));
    }

    public static final ArrayList toMutableList(Sequence iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Drains the iterator into a new ArrayList; an empty sequence gives an empty list.
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
