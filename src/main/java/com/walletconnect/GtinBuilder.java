/*
 * Builds a GS1 string for the (01) element: the prefix, then a number read with extractNumber(4,
 * 4), then appendGtin, and finally the rest of the data decoded from position 48.
 */
package com.walletconnect;

public final class GtinBuilder extends AbstractGs1 {
    public GtinBuilder(ElementData elementData) {
        super(elementData);
    }

    @Override // com.walletconnect.AbstractGs1
    public final String formatInformation() throws DecodingException, ParseException {
        StringBuilder sbBuilder = RegistrationHelper.builderOf("(01)");
        // The length here is 4, the size of "(01)", and it is passed to appendGtin together with
        // 8.
        int length = sbBuilder.length();
        Gs1Decoder gs1Decoder = (Gs1Decoder) this.decoder;
        sbBuilder.append(gs1Decoder.extractNumber(4, 4));
        appendGtin(sbBuilder, 8, length);
        return gs1Decoder.decodeAll(48, sbBuilder);
    }
}
