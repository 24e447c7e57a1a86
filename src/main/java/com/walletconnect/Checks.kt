package com.walletconnect

/** The module ViewModelFactoryProvider holds beside its component; it provides nothing of its own. */
class Checks
