/*
 * Appends ints to a growable circular array whose capacity stays a power of two, so wrapping an
 * index is a bitwise AND with mask rather than a modulo.
 */
package com.walletconnect;

public final class IntRingBuffer {
    public int[] elements;
    public int head;
    public int mask;
    public int size;
    public int tail;

    public IntRingBuffer() {
        int[] initialElements = new int[16];
        this.elements = initialElements;
        this.mask = initialElements.length - 1;
        this.head = 0;
        // tail starts at -1 so the first addLast lands at (-1 + 1) & 15 = 0.
        this.tail = -1;
        this.size = 0;
    }

    public final void addLast(int value) {
        int currentSize = this.size;
        int[] oldElements = this.elements;
        // When full, capacity doubles and the wrapped contents are laid out in order: with 16
        // slots and head 5, slots 5 to 15 go to 0 to 10 and slots 0 to 4 to 11 to 15, then head
        // becomes 0 and tail 15.
        if (currentSize == oldElements.length) {
            int newCapacity = currentSize << 1;
            // Doubling past the int range yields a negative capacity, which is rejected.
            if (newCapacity < 0) {
                throw new IllegalStateException();
            }
            int[] newElements = new int[newCapacity];
            int oldLength = oldElements.length;
            int oldHead = this.head;
            int headPartLength = oldLength - oldHead;
            System.arraycopy(oldElements, oldHead, newElements, 0, headPartLength);
            System.arraycopy(this.elements, 0, newElements, headPartLength, this.head);
            this.head = 0;
            this.tail = this.size - 1;
            this.elements = newElements;
            this.mask = newElements.length - 1;
        }
        int newTail = (this.tail + 1) & this.mask;
        this.tail = newTail;
        this.elements[newTail] = value;
        this.size++;
    }
}
