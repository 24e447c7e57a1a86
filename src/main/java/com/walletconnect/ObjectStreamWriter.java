package com.walletconnect;

import java.io.IOException;
import java.io.OutputStream;

/**
 * DER-only writer: the sub-stream is this same stream, so nested elements stay DER-encoded too.
 */
public class ObjectStreamWriter extends Asn1OutputStream {
    public ObjectStreamWriter(OutputStream outputStream) {
        super(outputStream);
    }

    @Override // com.walletconnect.Asn1OutputStream
    public final ObjectStreamWriter getDerSubStream() {
        return this;
    }

    @Override // com.walletconnect.Asn1OutputStream
    public void writeAll(Asn1Encodable[] elements) throws IOException {
        for (int i = 0; i < elements.length; i++) {
            // Each element is turned into its DER form before encoding.
            elements[i].toAsn1Object().toDer().encode(this, true);
        }
    }

    @Override // com.walletconnect.Asn1OutputStream
    public void writeItem(Asn1Object info) throws IOException {
        info.toDer().encode(this, true);
    }

    @Override // com.walletconnect.Asn1OutputStream
    public void writeItems(Asn1Object[] infos) throws IOException {
        for (int i = 0; i < infos.length; i++) {
            infos[i].toDer().encode(this, true);
        }
    }
}
