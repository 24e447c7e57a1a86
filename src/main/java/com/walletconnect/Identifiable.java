/*
 * Marks list items that expose an integer ID through getId.
 */
package com.walletconnect;

public interface Identifiable extends ListItem2 {
    int getId();
}
