package com.walletconnect

/** Room for the scanner's decoded text, at most capacity characters. */
class ScanBuffer(val capacity: Int)
