package com.walletconnect

/** A result posted once: getContentIfNotHandled returns the content the first time only. */
class ResultEvent<T>(val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
