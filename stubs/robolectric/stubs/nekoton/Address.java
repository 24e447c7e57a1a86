// Part of the nekoton_ffi stand-in (see Handles): the state behind MsgAddressInt, a workchain and a
// 32-byte account id, read from the raw form "0:<64 hex>" or the packed base64 form (36 bytes:
// flags, workchain, id, CRC16-XMODEM).
package stubs.nekoton;

import java.util.Arrays;
import java.util.Base64;
import org.bouncycastle.util.encoders.Hex;

final class Address {
    final int workchain;
    final byte[] id;

    Address(int workchain, byte[] id) {
        this.workchain = workchain;
        this.id = Keys.check32(id);
    }

    static Address parse(String value) {
        String text = value.trim();
        int colon = text.indexOf(':');
        if (colon > 0) {
            String hex = text.substring(colon + 1);
            if (hex.length() != 64) {
                throw new IllegalArgumentException("invalid address " + value);
            }
            return new Address(Integer.parseInt(text.substring(0, colon)), Hex.decode(hex));
        }
        byte[] packed = Base64.getDecoder().decode(text.replace('-', '+').replace('_', '/'));
        if (packed.length != 36 || crc16(packed, 34) != ((packed[34] & 0xff) << 8 | (packed[35] & 0xff))) {
            throw new IllegalArgumentException("invalid address " + value);
        }
        return new Address(packed[1], Arrays.copyOfRange(packed, 2, 34));
    }

    private static int crc16(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    @Override
    public String toString() {
        return workchain + ":" + Hex.toHexString(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
