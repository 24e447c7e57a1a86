package com.walletconnect

abstract class DelegatingSimpleType : AnnotatedKotlinType() {
    /**
     * Should return the delegate simple type
     */
    abstract fun getDelegate(): AnnotatedKotlinType

    /**
     * Should create a new similar type but with [newDelegate] instead.
     */
    abstract fun replaceDelegate(newDelegate: AnnotatedKotlinType): DelegatingSimpleType

    override fun getAttributes(): TypeAttributes = getDelegate().getAttributes()
    override fun isMarkedNullable(): Boolean = getDelegate().isMarkedNullable()
    /**
     * These three are final so subclasses always take scope, constructor and arguments from the
     * delegate; attributes and nullability stay overridable.
     */
    final override fun getMemberScope(): MemberScope = getDelegate().getMemberScope()
    final override fun getConstructor(): TypeAliasDescriptor = getDelegate().getConstructor()
    final override fun getArguments(): List<TypeArgument> = getDelegate().getArguments()

    override fun refine(kotlinTypeRefiner: TypeVisitorBase): AnnotatedKotlinType {
        return refineType(kotlinTypeRefiner)
    }

    /**
     * Substitution and refinement share one path, both rebuilding through replaceDelegate.
     */
    override fun withSubstitution(kotlinTypeRefiner: TypeVisitorBase) = refineType(kotlinTypeRefiner)

    /**
     * Returns new simple type with delegate as the result of calling [TypeVisitorBase.getSubstitutedType]
     * on current delegate
     */
    open fun refineType(kotlinTypeRefiner: TypeVisitorBase): AnnotatedKotlinType {
        // The cast throws if the visitor returns something other than an AnnotatedKotlinType.
        val refinedDelegate = kotlinTypeRefiner.getSubstitutedType(getDelegate()) as AnnotatedKotlinType
        return replaceDelegate(refinedDelegate)
    }
}
