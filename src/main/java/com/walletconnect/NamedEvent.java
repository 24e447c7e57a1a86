/*
 * Extends BaseEvent with an accessor returning the event's name as a string.
 */
package com.walletconnect;

public interface NamedEvent extends BaseEvent {
    String getEventName();
}
