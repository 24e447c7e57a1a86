/*
 * Adds no members to ClassDescriptor; implementers gain only the extra type.
 */
package com.walletconnect;

public interface SharedMarker extends ClassDescriptor {
}
