/*
 * Describes a declared member by its visibility and by its abstract, final and static flags.
 */
package com.walletconnect;

public interface MemberDescriptor extends DeclarationElement {
    VisibilityKind getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isStatic();
}
