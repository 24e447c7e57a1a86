/*
 * The four states an app-version check can report.
 */
package com.walletconnect

enum class AppStatus { Outdated, Actual, Deprecated, Unknown }
