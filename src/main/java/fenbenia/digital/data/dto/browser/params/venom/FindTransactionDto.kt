/*
 * Gson request holding the inbound message hash used to look up a transaction; the hash may be
 * null.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class FindTransactionDto(@SerializedName("inMessageHash") val inMessageHash: String?)
