/*
 * Empty final class with no fields or methods, so it carries no behavior.
 */
package com.walletconnect;

public final class Placeholder3 {
}
