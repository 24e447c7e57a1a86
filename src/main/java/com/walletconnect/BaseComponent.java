/*
 * Abstract subclass of AbstractComponent that adds no members of its own.
 */
package com.walletconnect;

public abstract class BaseComponent extends AbstractComponent {}
