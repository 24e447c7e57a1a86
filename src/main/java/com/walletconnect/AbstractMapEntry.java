/*
 * Abstract, empty subclass of BaseMap that adds no members.
 */
package com.walletconnect;

public abstract class AbstractMapEntry<K, V> extends BaseMap<K, V> { }
