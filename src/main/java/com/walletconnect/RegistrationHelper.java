/*
 * Collects small static helpers together with two interface implementations. These helpers build
 * string builders, store parameter sets in a map, throw NullPointerException, name status codes 1
 * to 5, delegate decoder lookups and call getClass on analytics callbacks.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.List;

public final class RegistrationHelper implements ListenerGroup.Event, DecoderSelector {
    public RegistrationHelper() {
    }

    /**
     * The arguments are accepted but not stored, so an instance built here is the same as one from
     * the no-argument constructor.
     */
    public RegistrationHelper(int index, AnalyticsCallback.EventInfo eventInfo, boolean flag) {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static void putParameterSet(int type, int value, Encoder encoder, HashMap map, Integer key) {
        // An existing entry under the same key is replaced, because HashMap.put overwrites.
        map.put(key, new ParameterSet(type, value, encoder));
    }

    public static void throwNull(Object o) {
        // Throwing null raises a NullPointerException at this point, so the method never returns
        // normally.
        throw null;
    }

    public static String statusName(int i) {
        switch (i) {
            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";
            default:
                // Codes outside 1 to 5, including 0, give the four-character string "null" rather
                // than a null reference.
                return "null";
        }
    }

    @Override
    public List getDecoderInfos(String name, boolean firstFlag, boolean secondFlag) throws DecoderLookup.QueryException {
        return DecoderLookup.getDecoderInfos(name, firstFlag, secondFlag);
    }

    @Override
    public void invoke(Object o) {
        ((AnalyticsCallback) o).getClass();
    }
}
