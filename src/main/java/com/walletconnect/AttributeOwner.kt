package com.walletconnect

/**
 * Simple base class for an object that has attributes, implemented via
 * [attributes].
 */
abstract class AttributeOwner<K, T> : AttributeMapOwner<K, T>() {
    /**
     * Starts from the shared empty map, cast to this owner's value type.
     */
    final override var attributes: AttributeMap<T> = EmptyAttributeMap as AttributeMap<T>
}
