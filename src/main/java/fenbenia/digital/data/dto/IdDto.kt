/*
 * Wraps one string that Gson maps to the JSON key "id".
 */
package fenbenia.digital.data.dto

import com.google.gson.annotations.SerializedName

class IdDto(@SerializedName("id") val id: String)
