/*
 * Wraps a Class so it can be hashed, compared and printed by name. Equality needs the very same
 * Class object, while hashCode, ordering and toString use the cached class name.
 */
package com.walletconnect;

import java.io.Serializable;

public final class ClassIdentity implements Comparable, Serializable {

    public final Class<?> type;
    public final String typeName;
    public final int typeHash;

    /**
     * Leaves type and name null and the hash 0; two such instances are equal, since both types are
     * null.
     */
    public ClassIdentity() {
        this.type = null;
        this.typeName = null;
        this.typeHash = 0;
    }

    public ClassIdentity(Class<?> type) {
        this.type = type;
        this.typeName = type.getName();
        // The hash is computed once from the name; the same Class always gives the same name, so
        // this stays consistent with equals.
        this.typeHash = this.typeName.hashCode();
    }

    @Override
    public final int compareTo(Object other) {
        return this.typeName.compareTo(((ClassIdentity) other).typeName);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (other.getClass() != ClassIdentity.class) {
            return false;
        }
        return ((ClassIdentity) other).type == this.type;
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return this.typeName;
    }
}
