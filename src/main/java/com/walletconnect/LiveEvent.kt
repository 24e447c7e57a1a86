package com.walletconnect

import android.os.Looper

/** A SingleLiveEvent that may be set from any thread: off the main thread the value is posted. */
class LiveEvent<T> : SingleLiveEvent<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
