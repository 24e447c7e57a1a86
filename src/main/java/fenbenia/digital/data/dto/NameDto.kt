/*
 * Wraps one string that Gson maps to the JSON key "name".
 */
package fenbenia.digital.data.dto

import com.google.gson.annotations.SerializedName

class NameDto(@SerializedName("name") val name: String)
