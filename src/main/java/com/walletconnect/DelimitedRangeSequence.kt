package com.walletconnect

import java.util.NoSuchElementException

/**
 * Splits input into the ranges between delimiter matches. getNextMatch returns the index and
 * length of the next delimiter found from the given index, or null when there are none left.
 */
class DelimitedRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // nextState: -1 for not computed, 0 for no more data, 1 if nextItem is set
        var nextState: Int = -1
        // Start of the next range to return
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        // Position where the next delimiter search starts
        var nextSearchIndex: Int = currentStartIndex
        // Next range to return, if found: start and end of the range
        var nextItem: IntRange? = null
        // Counter for the number of returned ranges, to check the limit
        var counter = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // A positive limit makes the limit-th range take the rest of the input. For
                // example, limit 2 on "a,b,c" with "," yields 0..0 and then 2..4.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    // An empty match at the end puts nextSearchIndex one past the length, so the
                    // last range returned is empty.
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = input.getNextMatch(nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // Once match is found, next search will start from the end of the last delimiter match,
                        // unless the match has been empty. In that case, we need to bump the search index,
                        // so that on the next next search we don't find the same empty match and go in a loop.
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            // nextState is 1 here, so calcNext has set nextItem to a range.
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
