/*
 * Accepts a callable member only when it is a declaration and the class mapper reports its
 * containing class as Java.
 */
package com.walletconnect

class DeclarationClassPredicate(private val resolver: DescriptorResolver) :
    Function1<CallableMember, Boolean> {
    override fun invoke(p1: CallableMember): Boolean {
        if (p1.kind == CallableMember.Kind.DECLARATION) {
            return resolver.classMapper.isJavaClass(
                p1.containingDeclaration as ClassDescriptor
            )
        }
        return false
    }
}
