/*
 * Base for date serializers that write either numeric timestamps or formatted strings.
 * createContextual reads per-property format overrides and, through the subclass's withConfig,
 * returns a configured copy: timestamp mode, a custom pattern, or the mapper's own format adjusted
 * for locale and time zone. asTimestamp settles the mode from the instance flag first, then the
 * presence of a formatter, then the provider's WRITE_DATES_AS_TIMESTAMPS feature.
 * serializeAsString reuses one spare clone of the formatter across calls through an
 * AtomicReference, because DateFormat instances are not thread-safe.
 */
package com.walletconnect;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DateSerializerBase<T> extends StdScalarSerializer<T> implements ContextualSerializer {
    public final DateFormat formatter;
    /**
     * Holds at most one spare clone of formatter; it is null exactly when formatter is null, and
     * serializeAsString only touches it when formatter is set.
     */
    public final AtomicReference<DateFormat> threadLocalFormat;
    /**
     * Null means the mode is still undecided; createContextual passes TRUE or FALSE to force it.
     */
    public final Boolean useTimestamps;

    public DateSerializerBase(Class<T> cls, Boolean bool, DateFormat dateFormat) {
        super(cls);
        this.useTimestamps = bool;
        this.formatter = dateFormat;
        this.threadLocalFormat = dateFormat == null ? null : new AtomicReference<>();
    }

    @Override
    public JsonWriter<?> createContextual(RuntimeProperty runtimeProperty, BeanProperty beanProperty) {
        boolean hasPattern;
        JsonFormat.Value format = StdSerializer.findFormatOverrides(beanProperty, runtimeProperty, this.handledType);
        // With no override for this property, the same instance is reused unchanged.
        if (format == null) {
            return this;
        }
        // A numeric shape forces timestamps and drops any formatter.
        if (format.shape.isNumeric()) {
            return withConfig(Boolean.TRUE, (DateFormat) null);
        }
        if (format.pattern == null || format.pattern.length() <= 0) {
            hasPattern = false;
        } else {
            hasPattern = true;
        }
        Locale locale = format.locale;
        MapperConfig config = runtimeProperty.config;
        TimeZone timeZone = null;
        if (hasPattern) {
            // For example, pattern "yyyy-MM-dd" without a locale uses the mapper's locale; the
            // time zone comes from the annotation, else the mapper, else
            // BaseSettings.DEFAULT_TIMEZONE.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format.pattern, locale == null ? config.base.locale : locale);
            if (format.hasTimeZone()) {
                timeZone = format.getTimeZone();
            } else {
                TimeZone timeZone2 = config.base.timeZone;
                if (timeZone2 == null) {
                    timeZone2 = BaseSettings.DEFAULT_TIMEZONE;
                }
                timeZone = timeZone2;
            }
            simpleDateFormat.setTimeZone(timeZone);
            return withConfig(Boolean.FALSE, (DateFormat) simpleDateFormat);
        }
        boolean hasLocale = false;
        if (locale != null) {
            hasLocale = true;
        }
        boolean hasTimeZone = format.hasTimeZone();
        JsonFormat.Shape shape = format.shape;
        boolean asString = shape == JsonFormat.Shape.STRING;
        // With no locale, no time zone and a shape other than STRING, there is nothing to adjust.
        if (!hasLocale && !hasTimeZone && !asString) {
            return this;
        }
        DateFormat dateFormat2 = config.base.dateFormat;
        if (dateFormat2 instanceof StdDateFormat) {
            StdDateFormat stdDateFormat = (StdDateFormat) dateFormat2;
            // A new StdDateFormat is built only when the locale differs, and it keeps the time
            // zone, leniency and colon setting. The time-zone step below follows the same rule.
            if (locale != null && !locale.equals(stdDateFormat.locale)) {
                stdDateFormat = new StdDateFormat(stdDateFormat.timeZone, locale, stdDateFormat.lenient, stdDateFormat.tzSerializedWithColon);
            }
            if (format.hasTimeZone()) {
                timeZone = format.getTimeZone();
                // A format that reports a time zone but returns null falls back to StdDateFormat's
                // default zone.
                if (timeZone == null) {
                    timeZone = StdDateFormat.DEFAULT_TIMEZONE;
                }
                if (!timeZone.equals(stdDateFormat.timeZone)) {
                    stdDateFormat = new StdDateFormat(timeZone, stdDateFormat.locale, stdDateFormat.lenient, stdDateFormat.tzSerializedWithColon);
                }
            }
            return withConfig(Boolean.FALSE, (DateFormat) stdDateFormat);
        }
        if (!(dateFormat2 instanceof SimpleDateFormat)) {
            runtimeProperty.reportBadDefinition(this.handledType, String.format("Configured `DateFormat` (%s) not a `SimpleDateFormat`; cannot configure `Locale` or `TimeZone`", new Object[]{dateFormat2.getClass().getName()}));
        }
        SimpleDateFormat simpleDateFormat2 = (SimpleDateFormat) dateFormat2;
        // Both branches produce a private copy, so the setTimeZone call below never changes the
        // mapper's shared formatter.
        SimpleDateFormat simpleDateFormat3 = hasLocale ? new SimpleDateFormat(simpleDateFormat2.toPattern(), locale) : (SimpleDateFormat) simpleDateFormat2.clone();
        TimeZone formatTimeZone = format.getTimeZone();
        if (formatTimeZone != null && !formatTimeZone.equals(simpleDateFormat3.getTimeZone())) {
            simpleDateFormat3.setTimeZone(formatTimeZone);
        }
        return withConfig(Boolean.FALSE, (DateFormat) simpleDateFormat3);
    }

    @Override
    public boolean isEmpty(RuntimeProperty runtimeProperty, T t) {
        // Dates are never reported as empty, so inclusion rules based on emptiness never skip
        // them.
        return false;
    }

    public final boolean asTimestamp(RuntimeProperty runtimeProperty) {
        Boolean bool = this.useTimestamps;
        if (bool != null) {
            return bool.booleanValue();
        }
        // An explicit formatter implies string output. Without one, the provider's feature setting
        // decides, and a null provider cannot be consulted.
        if (this.formatter == null) {
            if (runtimeProperty != null) {
                return runtimeProperty.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
            }
            throw new IllegalArgumentException("Null SerializerProvider passed for " + this.handledType.getName());
        }
        return false;
    }

    public final void serializeAsString(Date date, JsonGenerator generator, RuntimeProperty runtimeProperty) {
        DateFormat format = this.formatter;
        // With no formatter of its own, the provider decides: epoch milliseconds as a number, or
        // text from the provider's date format.
        if (format == null) {
            if (runtimeProperty.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)) {
                generator.writeNumber(date.getTime());
            } else {
                generator.writeString(runtimeProperty.dateFormat().format(date));
            }
            return;
        }
        AtomicReference<DateFormat> reference = this.threadLocalFormat;
        // Take the cached copy if present, otherwise work on a fresh clone
        DateFormat reused = reference.getAndSet(null);
        // The slot is empty on the first call, or while another thread holds the spare, so a fresh
        // clone is made.
        if (reused == null) {
            reused = (DateFormat) format.clone();
        }
        generator.writeString(reused.format(date));
        // The copy is put back only if the slot is still empty. If another thread has already
        // stored one, this copy is dropped and the loop ends.
        while (!reference.compareAndSet(null, reused) && reference.get() == null) {
        }
    }

    /**
     * Subclasses return a new serializer with the given timestamp flag and formatter; a null
     * formatter means the serializer has no formatter of its own.
     */
    public abstract DateSerializerBase<T> withConfig(Boolean bool, DateFormat dateFormat);
}
