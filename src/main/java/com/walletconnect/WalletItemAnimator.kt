/*
 * Adds nothing to DefaultItemAnimator and gives wallet lists a named animator type.
 */
package com.walletconnect

import androidx.recyclerview.widget.DefaultItemAnimator

class WalletItemAnimator : DefaultItemAnimator()
