/*
 * Sorted field map that, when frozen, wraps the list value of each repeated field in both the
 * array entries and the overflow entries, then hands off to the parent's freeze.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldMap extends SmallSortedMap {

  public ImmutableFieldMap(int arraySize) {
    super(arraySize);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void makeImmutable() {
    // Repeated fields get read-only lists before the map itself is frozen.
    if (!isImmutable) {
      for (int i = 0; i < getNumArrayEntries(); i++) {
        final Map.Entry entry = (Map.Entry) entryList.get(i);
        if (((FieldDescriptorLite) entry.getKey()).isRepeated()) {
          List value = (List) entry.getValue();
          // The wrapper is a view, not a copy, so the list still changes if it is mutated through
          // another reference.
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
      // When there are no overflow entries, an empty iterable is walked instead of the entry set.
      for (Object item : overflowEntries.isEmpty() ? EmptySet.ITERABLE : overflowEntries.entrySet()) {
        final Map.Entry entry = (Map.Entry) item;
        if (((FieldDescriptorLite) entry.getKey()).isRepeated()) {
          List value = (List) entry.getValue();
          entry.setValue(Collections.unmodifiableList(value));
        }
      }
    }
    // This runs even when the map is already immutable, so a repeated call skips rewrapping but
    // still reaches the parent.
    super.makeImmutable();
  }
}
