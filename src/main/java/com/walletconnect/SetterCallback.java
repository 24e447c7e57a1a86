/*
 * Writes a composite record as one span, tracking where the span starts in the stream.
 */
package com.walletconnect;

public final class SetterCallback implements Writer.WriterListener {

    @Override
    public final void onVisit(Writer writer, Record data) {
        CompositeRecord record = (CompositeRecord) data;
        StreamWriter mqttWriter = (StreamWriter) writer;
        // The position is taken before the content is written, so closeSpan receives the span's
        // start. Casting writer or data to other types throws ClassCastException.
        int headerPos = mqttWriter.position();
        mqttWriter.writeContent(record);
        mqttWriter.closeSpan(record, headerPos);
    }
}
