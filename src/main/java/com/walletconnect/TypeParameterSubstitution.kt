/*
 * Keys found in typeParameters map to a projection of their dispatch receiver, cast to
 * TypeParameter; all other keys give null.
 */
package com.walletconnect

class TypeParameterSubstitution(private val typeParameters: List<CallableDescriptor>) : KeyedTypeSubstitution() {
    override fun substitute(key: CallableDescriptor): TypeAliasDescriptor? {
        return if (typeParameters.contains(key)) {
            TypeProjectionUtils.projectionFor(key.dispatchReceiverParameter as TypeParameter)
        } else null
    }
}
