/*
 * Immutable value holding an id, a transport context and an event, exposed through gv4's accessors
 * and compared by those three values.
 */
package com.walletconnect;

public final class qu extends gv4 {
    public final long a;
    public final z17 b;
    public final hz1 c;

    public qu(long id, z17 transportContext, hz1 event) {
        this.a = id;
        // Null transportContext or event is rejected here, so equals and hashCode call them
        // without checks.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.b = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.c = event;
    }

    @Override // com.walletconnect.gv4
    public final hz1 a() {
        return this.c;
    }

    @Override // com.walletconnect.gv4
    public final long b() {
        return this.a;
    }

    @Override // com.walletconnect.gv4
    public final z17 c() {
        return this.b;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PersistedEvent{id=" + this.a + ", transportContext=" + this.b + ", event=" + this.c + "}";
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof gv4)) {
            return false;
        }
        gv4 that = (gv4) other;
        // Any gv4 can be equal: b() is matched to the id, c() to the context and a() to the event.
        return this.a == that.b() && this.b.equals(that.c()) && this.c.equals(that.a());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long id = this.a;
        // The long id is folded to an int by XORing its high and low 32 bits, then mixed with the
        // other two hashes using the multiplier 1000003.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.b.hashCode()) * 1000003) ^ this.c.hashCode();
    }
}
