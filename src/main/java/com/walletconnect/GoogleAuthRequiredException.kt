package com.walletconnect

/** The Drive backup needs the Google account to be signed in again. */
class GoogleAuthRequiredException : Exception()
