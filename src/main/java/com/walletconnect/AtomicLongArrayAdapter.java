/*
 * Converts between a JSON array of numbers and an AtomicLongArray, delegating each element to
 * longAdapter. read buffers the values in a list first because an AtomicLongArray has a fixed size
 * and the element count is known only after endArray. write emits each element in index order.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter {
  public final TypeAdapter longAdapter;

  public AtomicLongArrayAdapter(TypeAdapter typeAdapter) {
    this.longAdapter = typeAdapter;
  }

  @Override
  public final Object read(JsonReader3 jsonReader3) {
    ArrayList arrayList = new ArrayList();
    jsonReader3.beginArray();
    while (jsonReader3.hasNext()) {
      // Whatever Number the delegate returns is narrowed with longValue(), so a fractional value
      // loses its fraction.
      arrayList.add(Long.valueOf(((Number) this.longAdapter.read(jsonReader3)).longValue()));
    }
    jsonReader3.endArray();
    int size = arrayList.size();
    AtomicLongArray atomicLongArray = new AtomicLongArray(size);
    for (int i = 0; i < size; i++) {
      atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
    }
    return atomicLongArray;
  }

  @Override
  public final void write(JsonWriter2 jsonWriter2, Object atomicLongArray) {
    AtomicLongArray atomicLongArray2 = (AtomicLongArray) atomicLongArray;
    jsonWriter2.beginArray();
    int length = atomicLongArray2.length();
    for (int i = 0; i < length; i++) {
      this.longAdapter.write(jsonWriter2, Long.valueOf(atomicLongArray2.get(i)));
    }
    jsonWriter2.endArray();
  }
}
