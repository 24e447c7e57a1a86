package com.walletconnect

/** A LiveData observer (androidx's Observer) under the name LambdaObserver implements. */
interface Observer2 : androidx.lifecycle.Observer<Any?>
