/*
 * Reads one JSON element from a JsonTreeReader by checking the lexer's next token code and handing
 * off to the matching value, object or array reader. Any unlisted token makes the lexer fail.
 */
package com.walletconnect

import kotlin.Unit

private class DeepRecursiveReader(private val reader: JsonTreeReader) {

    // Dispatches on the code of the next token
    suspend operator fun invoke(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement =
        when (reader.lexer.peekNextToken()) {
            1.toByte() -> reader.readValue(true)
            0.toByte() -> reader.readValue(false)
            // readObject is called as a scope extension so nested objects recurse through the
            // DeepRecursiveScope.
            6.toByte() -> with(reader) { scope.readObject() }
            8.toByte() -> reader.readArray()
            else -> reader.lexer.fail("Can't begin reading element, unexpected token")
        }
}
