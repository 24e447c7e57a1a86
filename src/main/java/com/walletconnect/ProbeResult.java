/*
 * Immutable result of a probe: a key, optional details, and verified and trusted flags. EMPTY has
 * a null key and both flags false.
 */
package com.walletconnect;

public final class ProbeResult {
    public static final ProbeResult EMPTY = new ProbeResult(null, false);
    public final ProbeKey key;
    public final ProbeDetails info;
    public final boolean trusted;
    public final boolean verified;

    /**
     * The third argument sets verified and the fourth sets trusted, which is not the order the
     * fields are declared in.
     */
    public ProbeResult(ProbeKey probeKey, ProbeDetails probeDetails, boolean z, boolean z2) {
        this.key = probeKey;
        this.info = probeDetails;
        this.verified = z;
        this.trusted = z2;
    }

    public ProbeResult(ProbeKey probeKey, boolean z) {
        this(probeKey, null, z, false);
    }
}
