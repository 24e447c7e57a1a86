/*
 * Turns every remaining row of an event cursor into a PersistedEvent tagged with the given source
 * and appends it to the supplied list, then returns null. Columns are read by position: 0 is the
 * id, 1 to 3 feed setName, timestamp and sequence, 4 is the encoding name, 5 the inline payload, 6
 * the optional version and 7 the inline flag. A null encoding name falls back to
 * EventDatabase.DEFAULT_ENCODING.
 */
package com.walletconnect;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventRowMapper implements EventDatabase.Mapper {
    public final EventDatabase database;
    public final List events;
    public final EventSource source;

    public EventRowMapper(EventDatabase database, ArrayList events, EventSource source) {
        this.database = database;
        this.events = events;
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        EventDatabase eventDatabase = this.database;
        // Throws NullPointerException before any row is read if the database is null.
        eventDatabase.getClass();
        // Reads from the cursor's current position to its end; rows already passed are not
        // revisited.
        while (cursor.moveToNext()) {
            long _id = cursor.getLong(0);
            // A nonzero column 7 means the bytes sit in column 5 of this row. Otherwise they are
            // fetched from event_payloads by event id, ordered by sequence_num.
            boolean hasInlinePayload = cursor.getInt(7) != 0;
            Event.Builder builder = new Event.Builder();
            builder.metadata = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.timestamp = cursor.getLong(2);
            builder.sequence = cursor.getLong(3);
            if (hasInlinePayload) {
                String encodingName = cursor.getString(4);
                builder.addPayload(new EncodedPayload(encodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(encodingName), cursor.getBlob(5)));
            } else {
                String encodingName = cursor.getString(4);
                PayloadEncoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                // payload bytes are stored separately when not inline
                Cursor payloadCursor = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(_id)}, null, null, "sequence_num");
                byte[] bytes = (byte[]) EventDatabase.mapFirst(payloadCursor, new ValueConverter2(0));
                builder.addPayload(new EncodedPayload(encoding, bytes));
            }
            // When column 6 is null, version keeps whatever the builder starts with.
            if (!cursor.isNull(6)) {
                builder.version = cursor.getInt(6);
            }
            Event event = builder.build();
            PersistedEvent persistedEvent = new PersistedEvent(_id, source, event);
            events.add(persistedEvent);
        }
        return null;
    }
}
