/*
 * Holds a name, a timestamp and two lists, exposing each list as an unmodifiable view of the list
 * passed in.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedTimedLists {
    public final String name;
    public final long timestamp;
    public final List<ResultGroup> entries;
    public final List<Attachment> attachments;

    public NamedTimedLists() {
        throw null;
    }

    public NamedTimedLists(String str, long j, ArrayList arrayList, List list) {
        this.name = str;
        this.timestamp = j;
        // The views still show later changes made to the original lists by whoever holds them.
        this.entries = Collections.unmodifiableList(arrayList);
        this.attachments = Collections.unmodifiableList(list);
    }
}
