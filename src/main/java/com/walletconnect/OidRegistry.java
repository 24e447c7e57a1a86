/*
 * Declares shared OID constants as Encoder objects, built from dotted strings or taken from
 * OidConstants. Several constants come from static factory methods that run during interface
 * initialization in declaration order. baseOid must therefore stay declared before policyOid,
 * because policyOid's factory reads it.
 */
package com.walletconnect;

public interface OidRegistry {
    static final Encoder baseOid = new Encoder("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    static final Encoder policyOid = createPolicyOid();
    static Encoder createPolicyOid() {
        Encoder base = baseOid;
        // Branches baseOid with arcs one to five, and the encoder built next gets the same five
        // branches; the method then returns a third encoder, so policyOid holds that last one.
        AnnotationHelper.branchAll(base, "1", "2", "3", "4");
        base.branch("5");
        Encoder policyOid = new Encoder("1.3.6.1.4.1.8301.3.1.3.3");
            policyOid.branch("1");
            policyOid.branch("2");
            policyOid.branch("3");
            policyOid.branch("4");
            policyOid.branch("5");
        base = new Encoder("1.3.6.1.4.1.8301.3.1.3.4.1");
        return base;
    }
    static final Encoder extensionOid = new Encoder("1.3.6.1.4.1.8301.3.1.3.4.2");
    static final Encoder extensionOids = createExtensionOids();
    /**
     * Only the final assignment is returned, OidConstants.extensionOids; in the same way
     * createKeyUsageOids and createAlgorithmOid return OidConstants.keyUsageOids and
     * OidConstants.algorithmOid.
     */
    static Encoder createExtensionOids() {
        Encoder base = new Encoder("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        base = new Encoder("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        Encoder extensionOids = new Encoder("1.3.6.1.4.1.8301.3.1.3.4.2.3");
            extensionOids = OidConstants.extensionOids;
        base = extensionOids;
        return base;
    }
    static final Encoder keyUsageOid = OidConstants.keyUsageOid;
    static final Encoder keyPurposeOid = OidConstants.keyPurposeOid;
    static final Encoder keyUsageOids = createKeyUsageOids();
    static Encoder createKeyUsageOids() {
        Encoder keyUsageOids = OidConstants.extensionOids;
            keyUsageOids = OidConstants.extensionOids;
            keyUsageOids = OidConstants.extensionOids;
            keyUsageOids = OidConstants.extensionOids;
        keyUsageOids = OidConstants.keyUsageOids;
        return keyUsageOids;
    }
    static final Encoder algorithmOid = createAlgorithmOid();
    static Encoder createAlgorithmOid() {
        Encoder algorithmOid = OidConstants.extensionOids;
            algorithmOid = OidConstants.extensionOids;
            algorithmOid = OidConstants.extensionOids;
            algorithmOid = OidConstants.extensionOids;
        algorithmOid = OidConstants.algorithmOid;
        return algorithmOid;
    }
    static final Encoder algorithmRootOid = OidConstants.algorithmRootOid;
}
