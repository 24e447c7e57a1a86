/*
 * Mutable property reference built from an owner class, a name and a signature; get and set call
 * its getter and setter with the given receiver.
 */
package com.walletconnect

import kotlin.jvm.internal.CallableReference

public class MutablePropertyReference1Impl(
    owner: KClass,
    name: String,
    signature: String
) : MutablePropertyReference1(
    CallableReference.NO_RECEIVER,
    (owner as ClassBasedDeclarationContainer).jClass,
    name,
    signature,
    if (owner !is KClass) 1 else 0
) {

    override fun get(receiver: Any?): Any? = getter.call(receiver)

    override fun set(receiver: Any?, value: Any?) {
        setter.call(receiver, value)
    }

}
