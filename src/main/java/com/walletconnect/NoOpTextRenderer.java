/*
 * ModelDescriptor subclass that adds no members and overrides nothing.
 */
package com.walletconnect;

public final class NoOpTextRenderer extends ModelDescriptor {
}
