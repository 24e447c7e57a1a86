/*
 * Gives one shared instance through the nested UnitValue subclass.
 */
package com.walletconnect;

public abstract class Unit {
    public static final UnitValue INSTANCE = new UnitValue();

    public static final class UnitValue extends Unit {
    }
}
