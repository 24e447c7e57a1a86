package com.walletconnect

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData whose post hands the value to the main thread (usable from any thread). */
class ObservableData<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    fun set(value: T) = setValue(value)
}
