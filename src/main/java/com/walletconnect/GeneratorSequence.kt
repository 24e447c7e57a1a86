package com.walletconnect

/**
 * A sequence that returns values through a callback function.
 */
class GeneratorSequence<T : Any>(
    private val initialValueProvider: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {

    /**
     * Each iterator starts again from initialValueProvider, which runs at the first hasNext or
     * next call.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var item: T? = null

        // -2: initial value not computed yet, -1: next value not computed yet, 0: finished, 1: item ready
        var state: Int = -2

        fun computeNext() {
            // The !! holds because state -1 is only set after a non-null item was returned.
            val value = if (state == -2) initialValueProvider() else getNextValue(item!!)
            item = value
            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            // Once a null value ends the sequence, neither callback is called again.
            if (state == 0) throw NoSuchElementException()
            val result = item as T
            state = -1
            return result
        }
    }
}
