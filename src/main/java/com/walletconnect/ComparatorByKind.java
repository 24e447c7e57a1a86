/*
 * Compares two objects in one of two ways, chosen by the kind given at construction.
 */
package com.walletconnect;

import java.util.Comparator;
import java.util.List;

public final class ComparatorByKind implements Comparator {
    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Kind 0 needs both arguments to be non-empty lists headed by a Ranking.Key, or the cast
        // or get(0) throws; any other kind compares them as Ranking.Entry values through
        // compareEntries.
        switch (kind) {
            case 0:
                {
                    // Lists are ordered by their first element
                    List first = (List) left;
                    List second = (List) right;
                    return ((Ranking.Key) first.get(0)).compareTo((Ranking.Key) second.get(0));
                }
            default:
                return ((Ranking.Entry) null).compareEntries((Ranking.Entry) left, (Ranking.Entry) right);
        }
    }
}
