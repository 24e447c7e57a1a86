/*
 * Interface with two String-to-String operations: encode takes raw text and decode takes encoded
 * text.
 */
package com.walletconnect;

public interface StringCodec {
    String encode(String rawText);

    String decode(String encodedText);
}
