package com.walletconnect

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that may be set from any thread: off the main thread the value is posted. */
open class MutableLiveState<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
