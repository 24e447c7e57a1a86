package com.walletconnect

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** A screen that the Router opens as a fragment: the route classes implement Cicerone's FragmentScreen under this name. */
interface FragmentFactory : FragmentScreen {
    override val screenKey: String get() = javaClass.name
    override val clearContainer: Boolean get() = true
}

/** The fragment of the given class name, built by the host's fragment factory, with the given arguments. */
internal fun androidx.fragment.app.FragmentFactory.fragment(name: String, vararg args: Pair<String, Any?>) =
    instantiate(FragmentFactory::class.java.classLoader!!, "com.walletconnect.$name").apply { arguments = bundleOf(*args) }
