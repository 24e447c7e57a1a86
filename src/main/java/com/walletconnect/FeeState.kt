package com.walletconnect

/** The fee tiers an estimate gives (low, medium, high) and the user's custom fee. */
class FeeState(@JvmField val low: GasModel?, @JvmField val mid: GasModel?, @JvmField val high: GasModel?, @JvmField val custom: GasModel?)
