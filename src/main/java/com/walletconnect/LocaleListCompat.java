/*
 * Wraps an Android LocaleList so that locale lists can be built from comma-separated language tags
 * and then compared, hashed, sized and printed through the wrapper. forLanguageTags parses each
 * tag with Locale.forLanguageTag and hands the array to LocaleListPlatform, which builds the
 * platform list; a null or empty string gives the shared EMPTY instance. LocaleUtils also decides
 * whether two locales count as equivalent and handles the two pseudo-locales separately.
 */
package com.walletconnect;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built from zero locales and returned for null or empty input, so those callers all get this
     * one shared instance.
     */
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new PlatformLocaleList(LocaleListPlatform.createFromLocales()));
    /**
     * Equality, hashing, size and string output all go to this wrapped list.
     */
    public final LocaleListBackend impl;

    public static final class LocaleListPlatform {
        public static LocaleList createFromLocales(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    public static final class LocaleUtils {
        /**
         * Pseudo-locales en-XA and ar-XB; a pseudo-locale is equivalent only to an identical
         * locale.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String tag) {
            return Locale.forLanguageTag(tag);
        }

        // Same language, neither is a pseudo-locale, and the likely scripts (or else the countries) agree.
        public static boolean isEquivalentLocale(Locale locale, Locale other) {
            if (locale.equals(other)) {
                return true;
            }
            if (!locale.getLanguage().equals(other.getLanguage())) {
                return false;
            }
            Locale[] pseudoLocales = PSEUDO_LOCALES;
            int length = pseudoLocales.length;
            boolean otherIsPseudo = false;
            boolean localeIsPseudo = false;
            for (int index = 0; index < length; index++) {
                if (pseudoLocales[index].equals(locale)) {
                    localeIsPseudo = true;
                }
            }
            // A pseudo-locale as the first argument skips straight to false without checking the
            // second.
            if (!localeIsPseudo) {
                int otherLength = pseudoLocales.length;
                for (int index = 0; index < otherLength; index++) {
                    if (pseudoLocales[index].equals(other)) {
                        otherIsPseudo = true;
                    }
                }
                if (otherIsPseudo) {
                    return false;
                }
                String script = LocaleScripts.getScript(LocaleScripts.addLikelySubtags(LocaleScripts.forLocale(locale)));
                // When no script is found the countries decide, but only the first locale's
                // country acts as a filter: without a country it matches the other whatever its
                // country, while with one it needs the same country, so swapping the arguments can
                // change the answer.
                if (script.isEmpty()) {
                    String country = locale.getCountry();
                    return country.isEmpty() || country.equals(other.getCountry());
                }
                // Otherwise the scripts of both locales, each taken after adding likely subtags,
                // must match, and countries are ignored.
                return script.equals(LocaleScripts.getScript(LocaleScripts.addLikelySubtags(LocaleScripts.forLocale(other))));
            }
            return false;
        }
    }

    public LocaleListCompat(PlatformLocaleList impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty pieces, so "en-US,fr," splits into three pieces
        // rather than two; each piece becomes one locale, in order.
        String[] split = tags.split(",", -1);
        int length = split.length;
        Locale[] locales = new Locale[length];
        for (int i = 0; i < length; i++) {
            locales[i] = LocaleUtils.forLanguageTag(split[i]);
        }
        return new LocaleListCompat(new PlatformLocaleList(LocaleListPlatform.createFromLocales(locales)));
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal when their wrapped lists are equal, which agrees with hashCode
        // below.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    public final int size() {
        return this.impl.size();
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }
}
