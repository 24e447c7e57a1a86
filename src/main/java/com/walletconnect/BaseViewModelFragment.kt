package com.walletconnect

import androidx.annotation.LayoutRes

/** A BaseFragment whose state view model has the screen's own type. */
abstract class BaseViewModelFragment<VM : BaseViewModel>(@LayoutRes layout: Int) : BaseFragment(layout) {
    abstract override fun getStateViewModel(): VM
}
