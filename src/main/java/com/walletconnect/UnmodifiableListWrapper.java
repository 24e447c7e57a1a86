/*
 * A List wrapper that implements RandomAccess and forwards every call to
 * Collections.unmodifiableList of the list it was given. Reads, iteration, equals and hashCode
 * behave as on the wrapped list. Each mutating method throws UnsupportedOperationException from
 * the unmodifiable view. The wrapped list is not copied, so changes made through another reference
 * to it show through.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableListWrapper<E> implements List<E>, RandomAccess {
    /**
     * Holds only the read-only view; the caller's original list is not kept in a field of its own.
     */
    public final List<E> delegate;

    public UnmodifiableListWrapper(List<E> list) {
        this.delegate = Collections.unmodifiableList(list);
    }

    /**
     * add, addAll, clear, remove, removeAll, retainAll and set all reach the unmodifiable view and
     * throw UnsupportedOperationException rather than changing anything.
     */
    @Override
    public final void add(int index, E element) {
        this.delegate.add(index, element);
    }

    @Override
    public final boolean add(E element) {
        return this.delegate.add(element);
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> elements) {
        return this.delegate.addAll(index, elements);
    }

    @Override
    public final boolean addAll(Collection<? extends E> elements) {
        return this.delegate.addAll(elements);
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.delegate.contains(element);
    }

    @Override
    public final boolean containsAll(Collection<?> elements) {
        return this.delegate.containsAll(elements);
    }

    /**
     * equals and hashCode follow the wrapped list's List contract, so this wrapper equals any list
     * with the same elements in the same order.
     */
    @Override
    public final boolean equals(Object o) {
        return this.delegate.equals(o);
    }

    @Override
    public final E get(int i) {
        return this.delegate.get(i);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object o) {
        return this.delegate.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    /**
     * Iterators and list iterators come from the view, so their remove, set and add methods also
     * throw.
     */
    @Override
    public final Iterator<E> iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final int lastIndexOf(Object o) {
        return this.delegate.lastIndexOf(o);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return this.delegate.listIterator();
    }

    @Override
    public final ListIterator<E> listIterator(int i) {
        return this.delegate.listIterator(i);
    }

    @Override
    public final E remove(int i) {
        return this.delegate.remove(i);
    }

    @Override
    public final boolean remove(Object o) {
        return this.delegate.remove(o);
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        return this.delegate.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection<?> elements) {
        return this.delegate.retainAll(elements);
    }

    @Override
    public final E set(int i, E element) {
        return this.delegate.set(i, element);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    /**
     * subList returns a read-only view of the range, not another wrapper instance.
     */
    @Override
    public final List<E> subList(int fromIndex, int toIndex) {
        return this.delegate.subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return this.delegate.toArray(array);
    }
}
