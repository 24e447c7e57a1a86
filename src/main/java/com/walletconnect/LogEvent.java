/*
 * Immutable event record holding wall-clock and uptime timestamps, an optional event code, a
 * source extension as raw bytes or as a JSON string, a timezone offset and network connection
 * info. Equality works against any LogEventBase through its getters. hashCode mixes the same seven
 * values in the same order, so equal events hash alike. The nested Builder only carries boxed,
 * nullable slots for these values.
 */
package com.walletconnect;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    /**
     * Boxed so that an absent code is null, and equals and hashCode treat null as a value of its
     * own.
     */
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    /**
     * Compared and hashed by content with the Arrays helpers, not by reference.
     */
    public final byte[] sourceExtension;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    public final NetworkConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    @Override
    public final byte[] getSourceExtension() {
        // Returns the stored array itself, so writing into it changes this event's equality and
        // hash.
        return this.sourceExtension;
    }

    @Override
    public final boolean equals(Object obj) {
        byte[] otherExtension;
        // Checks the fields one by one and returns false at the first difference. For a LogEvent
        // peer the bytes are read directly, and for any other LogEventBase they come through
        // getSourceExtension.
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEventBase) {
            LogEventBase other = (LogEventBase) obj;
            if (this.eventTimeMs == other.getEventTimeMs()) {
                Integer code = this.eventCode;
                if ((code == null ? other.getEventCode() == null : code.equals(other.getEventCode())) && this.eventUptimeMs == other.getEventUptimeMs()) {
                    if (other instanceof LogEvent) {
                        otherExtension = ((LogEvent) other).sourceExtension;
                    } else {
                        otherExtension = other.getSourceExtension();
                    }
                    if (Arrays.equals(this.sourceExtension, otherExtension)) {
                        String json = this.sourceExtensionJsonProto3;
                        if ((json == null ? other.getSourceExtensionJsonProto3() == null : json.equals(other.getSourceExtensionJsonProto3())) && this.timezoneOffsetSeconds == other.getTimezoneOffsetSeconds()) {
                            NetworkConnectionInfo connectionInfo = this.networkConnectionInfo;
                            NetworkConnectionInfo otherConnectionInfo = other.getNetworkConnectionInfo();
                            if (connectionInfo == null ? otherConnectionInfo == null : connectionInfo.equals(otherConnectionInfo)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    @Override
    public final int hashCode() {
        long time = this.eventTimeMs;
        // Each long is folded to an int as its high half XOR its low half, so 2^32 + 5 becomes 4.
        // Starting from 1000003, each step XORs the running value with the next field's hash and
        // multiplies by 1000003, in the same field order that equals uses.
        int i = ((((int) (time ^ (time >>> 32))) ^ 1000003) * 1000003) ^ 0;
        Integer code = this.eventCode;
        int hashCode = ((code == null ? 0 : code.hashCode()) ^ i) * 1000003;
        long uptime = this.eventUptimeMs;
        int hashCode2 = (((hashCode ^ ((int) (uptime ^ (uptime >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int hashCode3 = json == null ? 0 : json.hashCode();
        long offset = this.timezoneOffsetSeconds;
        int i2 = (((hashCode2 ^ hashCode3) * 1000003) ^ ((int) (offset ^ (offset >>> 32)))) * 1000003;
        NetworkConnectionInfo connectionInfo = this.networkConnectionInfo;
        // A null network info contributes 0, which matches equals treating two nulls as equal.
        return i2 ^ (connectionInfo != null ? connectionInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes element by element rather than as an array identity.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }

    /**
     * Mutable holder whose boxed Long fields let unset values stay null, and it has no methods of
     * its own.
     */
    public static final class Builder extends LogEventBase.Builder {
        public Integer eventCode;
        public Long eventTimeMs;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
    }
}
