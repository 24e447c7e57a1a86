package com.walletconnect

/** A piece of a view model's work, run with the view model as its receiver. */
abstract class CoroutineRequest<VM> {
    abstract suspend fun VM.launch()
}
