/*
 * Supplies a receiver's Java Type on demand. An inherited fake override takes the type from its
 * containing class and throws nl3 if there is none. Any other case reads the type at index
 * property.q.
 */
package com.walletconnect

import java.lang.reflect.Type

class ReceiverJavaTypeProvider(
    private val property: yg3
) : Function0<Type?> {
    override fun invoke(): Type? {
        val descriptor = property.l()
        val callable = property.e
        return if (descriptor is l85 &&
            fc7.g(callable.z()) == descriptor &&
            callable.z().r() === pd0.a.FAKE_OVERRIDE
        ) {
            // An inherited fake override takes its receiver type from the containing class.
            fc7.j(callable.z().b() as ClassDescriptor)
                ?: throw nl3("Cannot determine receiver Java type of inherited declaration: $descriptor")
        } else callable.w().a()[property.q] as Type?
    }
}
