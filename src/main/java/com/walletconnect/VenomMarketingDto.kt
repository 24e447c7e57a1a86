package com.walletconnect

/**
 * What the selected wallet's marketing flow carries; nothing reads a member of it.
 */
class VenomMarketingDto
