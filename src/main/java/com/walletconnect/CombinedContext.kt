/*
 * Keeps a coroutine context as a chain of nodes, each holding one element and a left context that
 * is either another node or the lone element that ends the chain. Lookup, removal and equality
 * walk the chain from the rightmost node leftward, while fold visits the elements from left to
 * right.
 */
package com.walletconnect

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {
    
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The node's own element is checked before its left side, so when a key repeats, the
            // rightmost element wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }
    
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)
    
    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node's element matches, the whole left side is the result, so only the first
        // match from the right is removed.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        // Returning this when nothing was removed keeps the same instance, and a left side that
        // becomes empty collapses to the bare element.
        return if (newLeft === left) this
        else if (newLeft === EmptyCoroutineContext) element
        else CombinedContext(newLeft, element)
    }
    
    private fun size(): Int {
        var cur = left
        // The count starts at 2: one for this element and one for the element that ends the chain.
        var cnt = 2
        while (cur is CombinedContext) { cnt++; cur = cur.left }
        return cnt
    }
    
    private fun contains(el: Element): Boolean = get(el.key) == el
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) return other.contains(next as Element)
            cur = next
        }
    }
    
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    
    override fun toString(): String =
        "[" + fold("") { acc, el -> if (acc.isEmpty()) el.toString() else "$acc, $el" } + "]"
}
