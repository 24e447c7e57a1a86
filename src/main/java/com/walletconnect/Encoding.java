/*
 * Value object that wraps one non-null name; two Encodings are equal exactly when their names are
 * equal strings.
 */
package com.walletconnect;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        String str = ((Encoding) obj).name;
        return this.name.equals(str);
    }

    @Override
    public final int hashCode() {
        // Example: a name whose hashCode is 1 hashes to 1 ^ 1000003 = 1000002.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        // The name is printed inside double quotes.
        return CodecHelpers.appendBoth(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
