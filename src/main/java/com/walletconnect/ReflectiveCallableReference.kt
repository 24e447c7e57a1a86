/*
 * Builds FunctionAdapter callable references from a declaration container or from an explicit
 * class, receiver and flags, forwarding arity, name and signature unchanged.
 */
package com.walletconnect

import kotlin.jvm.internal.CallableReference

open class ReflectiveCallableReference : FunctionAdapter {
    /**
     * The cast fails for containers that are not ClassBackedContainer; flags become 1 unless the
     * container is a ReflectedClass.
     */
    constructor(
        arity: Int,
        container: DeclarationContainer,
        name: String,
        signature: String,
    ) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (container as ClassBackedContainer).ownerClass(),
        name,
        signature,
        if (container !is ReflectedClass) 1 else 0,
    )
    constructor(
        arity: Int,
        jClass: Class<*>?,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, CallableReference.NO_RECEIVER, jClass, name, signature, flags)
    constructor(
        arity: Int,
        receiver: Any?,
        jClass: Class<*>?,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, receiver, jClass, name, signature, flags)
}
