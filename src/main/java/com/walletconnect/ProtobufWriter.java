/*
 * Maps protobuf field writes onto a CodedOutput, one method per field type, turning each value
 * into the wire form that CodedOutput writes. The constructor registers the writer as
 * output.wrapper, and writeGroup hands that same writer to the schema between its start and end
 * tags. A writer should therefore be created for an output before any group is written through it.
 */
package com.walletconnect;

import java.nio.charset.Charset;

public final class ProtobufWriter {
    public final CodedOutput output;

    public ProtobufWriter(CodedOutput output) {
        Charset charset = com.google.crypto.tink.shaded.protobuf.p.a;
        if (output == null) {
            // A null output is rejected before any field is set, so no writer ever holds a null
            // output.
            throw new NullPointerException("output");
        }
        this.output = output;
        // Stores this writer on the output so that nested group writes, which read output.wrapper,
        // come back through this same writer.
        output.wrapper = this;
    }

    public void writeSFixed32(int fieldNumber, int value) throws CodedOutput.WriteException {
        // Signed fixed 32-bit values share the four-byte form of fixed32, so only the bit pattern
        // is written.
        this.output.writeFixed32(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws CodedOutput.WriteException {
        // int64 uses the same varint as uint64, so a negative value is written as its 64-bit
        // two's-complement pattern, which takes ten bytes.
        this.output.writeUInt64(fieldNumber, value);
    }

    public void writeSFixed64(int fieldNumber, long value) throws CodedOutput.WriteException {
        this.output.writeFixed64(fieldNumber, value);
    }

    public void writeFloat(int fieldNumber, float value) throws CodedOutput.WriteException {
        // The float's raw bits are written as fixed32, which keeps NaN payloads and negative zero
        // exactly.
        this.output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeDouble(int fieldNumber, double value) throws CodedOutput.WriteException {
        // The double's raw bits are written as fixed64, which keeps NaN payloads and negative zero
        // exactly.
        this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeEnum(int fieldNumber, int value) throws CodedOutput.WriteException {
        this.output.writeInt32(fieldNumber, value);
    }

    public void writeUInt64(int fieldNumber, long value) throws CodedOutput.WriteException {
        this.output.writeUInt64(fieldNumber, value);
    }

    public void writeInt32(int fieldNumber, int value) throws CodedOutput.WriteException {
        this.output.writeInt32(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws CodedOutput.WriteException {
        this.output.writeFixed64(fieldNumber, value);
    }

    public void writeFixed32(int fieldNumber, int value) throws CodedOutput.WriteException {
        this.output.writeFixed32(fieldNumber, value);
    }

    public void writeBool(int fieldNumber, boolean value) throws CodedOutput.WriteException {
        this.output.writeBool(fieldNumber, value);
    }

    public void writeBytes(int fieldNumber, ProtoBytes value) throws CodedOutput.WriteException {
        this.output.writeBytes(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) {
        this.output.writeUInt32(fieldNumber, value);
    }

    // ZigZag encoding
    public void writeSInt32(int fieldNumber, int value) {
        // Example: 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so values of small
        // magnitude stay short as varints.
        this.output.writeUInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    // ZigZag encoding
    public void writeSInt64(int fieldNumber, long value) throws CodedOutput.WriteException {
        // The arithmetic shift by 63 yields all ones for negatives and zero otherwise; for
        // example, -3 becomes 5 and 3 becomes 6.
        this.output.writeUInt64(fieldNumber, value >> 63 ^ value << 1);
    }

    public void writeMessage(int fieldNumber, com.google.crypto.tink.shaded.protobuf.d0 schema, Object value) throws CodedOutput.WriteException {
        this.output.writeMessage(fieldNumber, (com.google.crypto.tink.shaded.protobuf.y) value, schema);
    }

    public void writeMessageSetItem(int fieldNumber, Object value) throws CodedOutput.WriteException {
        // Already-serialized ProtoBytes are written raw; every other value is cast to y and
        // written as a message set extension.
        if (value instanceof ProtoBytes) {
            this.output.writeRawMessageSetExtension(fieldNumber, (ProtoBytes) value);
        } else {
            this.output.writeMessageSetExtension(fieldNumber, (com.google.crypto.tink.shaded.protobuf.y) value);
        }

    }

    // Group: start tag (3), message body, end tag (4)
    public void writeGroup(int fieldNumber, com.google.crypto.tink.shaded.protobuf.d0 schema, Object value) throws CodedOutput.WriteException {
        com.google.crypto.tink.shaded.protobuf.y message = (com.google.crypto.tink.shaded.protobuf.y) value;
        // Tag wire type 3 starts a group and type 4 ends it, with the same field number. The
        // schema call between them writes the body through the registered wrapper.
        this.output.writeTag(fieldNumber, 3);
        schema.f(message, this.output.wrapper);
        this.output.writeTag(fieldNumber, 4);
    }
}
