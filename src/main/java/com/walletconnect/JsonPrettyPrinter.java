/*
 * Compact PrettyPrinter that adds no indentation or line breaks inside objects and arrays. Objects
 * get braces, entries are split by commas, and names and values are joined by a colon; arrays get
 * brackets and commas. The before-entries and before-values hooks do nothing. Root values are
 * separated by the string taken from PrettyPrinter.DEFAULT at construction.
 */
package com.walletconnect;

import java.io.Serializable;

public final class JsonPrettyPrinter implements PrettyPrinter, Serializable {

    public final String rootSeparator;

    public JsonPrettyPrinter() {
        this.rootSeparator = PrettyPrinter.DEFAULT.separator;
    }

    @Override
    public void writeRootValueSeparator(TextWriter textWriter) {
        // A null separator writes nothing between root values.
        if (rootSeparator != null) {
            textWriter.writeRaw(rootSeparator);
        }
    }

    @Override
    public void writeStartObject(JsonGenerator jsonGenerator) {
        jsonGenerator.writeRaw('{');
    }

    @Override
    public void writeEndObject(JsonGenerator jsonGenerator, int nrOfEntries) {
        // The entry count is ignored, so empty and filled objects close the same way.
        jsonGenerator.writeRaw('}');
    }

    @Override
    public void writeObjectEntrySeparator(JsonGenerator jsonGenerator) {
        jsonGenerator.writeRaw(',');
    }

    @Override
    public void writeObjectFieldValueSeparator(TextWriter textWriter) {
        textWriter.writeRaw(':');
    }

    @Override
    public void writeStartArray(JsonGenerator jsonGenerator) {
        jsonGenerator.writeRaw('[');
    }

    @Override
    public void beforeArrayValues(JsonGenerator jsonGenerator) {
    }

    @Override
    public void writeEndArray(JsonGenerator jsonGenerator, int nrOfValues) {
        jsonGenerator.writeRaw(']');
    }

    @Override
    public void writeArrayValueSeparator(TextWriter textWriter) {
        textWriter.writeRaw(',');
    }

    @Override
    public void beforeObjectEntries(TextWriter textWriter) {
    }
}
