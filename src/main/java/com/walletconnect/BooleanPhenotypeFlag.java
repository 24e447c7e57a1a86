/*
 * Parses a flag's string value into a Boolean by trying the true pattern first and then the false
 * pattern.
 */
package com.walletconnect;

import android.util.Log;

public final class BooleanPhenotypeFlag extends PhenotypeFlag {
    public BooleanPhenotypeFlag(FlagFactory factory, String name, Boolean defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object parseValue(String value) {
        if (BooleanPatterns.TRUE_PATTERN.matcher(value).matches()) {
            return Boolean.TRUE;
        }
        if (BooleanPatterns.FALSE_PATTERN.matcher(value).matches()) {
            return Boolean.FALSE;
        }
        String flagName = this.name;
        StringBuilder sb = new StringBuilder("Invalid boolean value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(value);
        // Anything matching neither pattern is logged with the flag name and yields null, not a
        // default value.
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
