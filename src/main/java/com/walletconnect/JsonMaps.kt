package com.walletconnect

import org.json.JSONArray
import org.json.JSONObject

/** Android's org.json has no toMap(): nested objects and arrays become maps and lists, JSON null stays JSONObject.NULL. */
fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith { plain(get(it)) }

private fun plain(value: Any): Any = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> List(value.length()) { plain(value.get(it)) }
    else -> value
}
