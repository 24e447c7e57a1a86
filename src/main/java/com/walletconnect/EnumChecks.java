package com.walletconnect;

/** Null check of an enum kept as its number (ordinal + 1), where 0 stands for null. */
final class EnumChecks {
    private EnumChecks() {
    }

    static void checkEnumNotNull(int value, String name) {
        if (value == 0) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
