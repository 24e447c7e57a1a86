package com.walletconnect

import kotlin.collections.emptyList

class FunctionSupertypesScope(
    storageManager: StorageManager,
    private val containingClass: FunctionClassDescriptor
) : AbstractScope(storageManager, containingClass) {
    override fun computeSupertypes(): List<KotlinType> {
        // Only the first two kinds get a supertype; they differ in the flag passed to the factory.
        val supertype = when (containingClass.kind.ordinal) {
            // Matching on ordinal ties the result to the declaration order of the kind enum.
            0 -> FunctionSupertypeFactory.create(containingClass, false)
            1 -> FunctionSupertypeFactory.create(containingClass, true)
            else -> return emptyList()
        }
        // Other kinds returned early, so this list always holds one element.
        return listOf(supertype)
    }
}
