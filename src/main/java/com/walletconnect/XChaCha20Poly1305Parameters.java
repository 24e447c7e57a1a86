/*
 * Key parameters for XChaCha20Poly1305 with a nested Variant type. Variant defines three named
 * constants, and its toString gives the constant's name.
 */
package com.walletconnect;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends Parameters {

    /**
     * Variant does not override equals, so two Variants are equal only when they are the same
     * object.
     */
    public static final class Variant {
        public static final Variant TINK = new Variant("TINK");
        public static final Variant CRUNCHY = new Variant("CRUNCHY");
        public static final Variant NO_PREFIX = new Variant("NO_PREFIX");
        public final String name;

        public Variant(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any instance of this class compares equal to any other instance. hashCode is constant
        // (Objects.hashCode(null) is 0), which keeps it consistent with that.
        if (!(o instanceof XChaCha20Poly1305Parameters)) {
            return false;
        }
        ((XChaCha20Poly1305Parameters) o).getClass();
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(null);
    }

    @Override
    public String toString() {
        return "XChaCha20Poly1305 Parameters (variant: " + ((Variant) null) + ")";
    }
}
