/*
 * Turns a PrimitiveSet into MonitoringKeysetInfo. For each entry it maps the status to a
 * KeyStatus, shortens the key type URL and records the output prefix type by name. The set's
 * annotations and primary key id are carried over, and a primary id that matches no entry is
 * rejected.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class KeysetInfoFactory {
    /**
     * A shared instance of the nested logger type.
     */
    public static final DefaultKeyInfoBuilder defaultFactory = new DefaultKeyInfoBuilder();

    public final static class DefaultKeyInfoBuilder implements MonitoringClient.Logger {
    }

    public static <P> MonitoringKeysetInfo buildKeysetInfo(PrimitiveSet<P> primitiveSet) {
        StringMap stringMap;
        ArrayList entries = new ArrayList();
        stringMap = StringMap.EMPTY;
        StringMap annotations = primitiveSet.annotations;
        for (List<?> list : primitiveSet.primitives.values()) {
            for (Object next : list) {
                // Ordinals 1, 2 and 3 map to ENABLED, DISABLED and DESTROYED; any other ordinal, 0
                // included, throws IllegalStateException.
                int ordinal = ((PrimitiveSet.Entry) next).status.ordinal();
                KeyStatus keyStatus;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            keyStatus = KeyStatus.DESTROYED;
                        } else {
                            throw new IllegalStateException("Unknown key status");
                        }
                    } else {
                        keyStatus = KeyStatus.DISABLED;
                    }
                } else {
                    keyStatus = KeyStatus.ENABLED;
                }
                String keyType = ((PrimitiveSet.Entry) next).keyType;
                // The prefix is 34 characters (20 for the host part plus 14 for "google.crypto."),
                // so "type.googleapis.com/google.crypto.X" becomes "X". Other URLs are kept whole.
                if (keyType.startsWith("type.googleapis.com/google.crypto.")) {
                    keyType = keyType.substring(34);
                }
                entries.add(new MonitoringKeysetInfo.Entry(keyStatus, ((PrimitiveSet.Entry) next).keyId, keyType, ((PrimitiveSet.Entry) next).outputPrefixType.name()));
            }
        }
        PrimitiveSet.Entry<P> primary = primitiveSet.primary;
        // Without a primary entry the id is null and the lookup below is skipped.
        Integer primaryKeyId = primary == null ? null : primary.keyId;
        try {
            if (primaryKeyId != null) {
                boolean found = false;
                Iterator iterator = entries.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (((MonitoringKeysetInfo.Entry) iterator.next()).keyId == primaryKeyId.intValue()) {
                        found = true;
                        break;
                    }
                }
                // A missing primary id raises GeneralSecurityException, which the catch below
                // rethrows as IllegalStateException.
                if (!found) {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
            // The entry list is wrapped read-only before it is handed out.
            return new MonitoringKeysetInfo(annotations, Collections.unmodifiableList(entries), primaryKeyId);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
