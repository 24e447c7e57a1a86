/*
 * Abstract package fragment that passes fqName.g() to its base class, sends visitors through
 * visitor.b and always reports BaseEvent.NONE as its source.
 */
package com.walletconnect

abstract class fr4(
    module: ModuleDescriptor,
    override val fqName: fc2
) : PackageFragmentBase(module, hg.a.a, fqName.g(), BaseEvent.NONE),
    PackageFragmentRef {
    /**
     * Built once in the constructor and returned by toString.
     */
    private val description = "package $fqName of $module"

    override fun <R, D> accept(visitor: ha1<R, D>, data: D): R {
        return visitor.b(this, data)
    }

    override fun getModule(): ModuleDescriptor {
        return super.getModule() as ModuleDescriptor
    }

    override fun getSource(): com.walletconnect.BaseEvent {
        return BaseEvent.NONE
    }

    override fun toString(): String {
        return description
    }
}
