/*
 * Bundles several single-method callbacks into one class, so one instance can act as a release
 * hook, a value extractor, a Bundle restorer, a context string source, a JSON object parser or an
 * item filter. Only fromBundle reads the type field, which picks between restoring a heart rating,
 * restoring any rating by its stored kind, or building Params. Every other method behaves the same
 * for all types.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeCallbackAdapter implements CallbackRegistry.Callback, BundleRestorable.Creator, ValueConsumer, MatchRules.Rule, ReportJsonParser.ObjectParser, Transformer, ItemPredicate {
    /**
     * Set at construction; 1 and 2 select rating restoration in fromBundle, and any other value
     * falls through to building Params.
     */
    public final int type;

    public CompositeCallbackAdapter(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        ((MediaResources.Entry) obj).resource.release();
    }

    @Override
    public final Object apply(Object obj) {
        Event.TypeEvents.TypeEventsMember it = (Event.TypeEvents.TypeEventsMember) obj;
        EventTransformer.AnalyticsTransformer analyticsTransformer = EventTransformer.AnalyticsTransformer.INSTANCE;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.value;
    }

    @Override
    public final BundleRestorable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 1:
                // Field 0 holds the rating kind and must be 0 for a heart rating. Field 1 says
                // whether a rating is set, so an unset bundle yields the no-argument
                // HeartRatingValue, and field 2 is read only when one is set.
                Checks.checkArgument(bundle.getInt(HeartRatingValue.keyForField(0), -1) == 0);
                return bundle.getBoolean(HeartRatingValue.keyForField(1), false) ? new HeartRatingValue(bundle.getBoolean(HeartRatingValue.keyForField(2), false)) : new HeartRatingValue();
            case 2:
                // Integer.toString(0, 36) is "0", the same key that field 0 uses. A missing key
                // yields -1 and ends in the exception below, while 2, for example, hands the whole
                // bundle to the star creator.
                int i = bundle.getInt(Integer.toString(0, 36), -1);
                BundleRestorable rating;
                if (i == 0) {
                    rating = HeartRatingValue.CREATOR.fromBundle(bundle);
                } else if (i == 1) {
                    rating = PercentageRatingValue.CREATOR.fromBundle(bundle);
                } else if (i == 2) {
                    rating = StarRatingValue.CREATOR.fromBundle(bundle);
                } else if (i == 3) {
                    rating = ThumbRatingValue.CREATOR.fromBundle(bundle);
                } else {
                    throw new IllegalArgumentException(StringUtils.concat("Unknown RatingType: ", i));
                }
                return (RatingValue) rating;
            default:
                Params defaults = Params.DEFAULT;
                Params.Builder builder = new Params.Builder(bundle);
                return new Params(builder);
        }
    }

    @Override
    public final String extract(Context context) {
        // When the package manager reports no installer, the result is an empty string rather than
        // null.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        JsonEncoder jsonEncoder = ReportJsonParser.JSON_ENCODER;
        reader.beginObject();
        String str = null;
        byte[] decode = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // Contents arrive as Base64 text. Unknown keys are skipped, and a repeated key
                // overwrites the earlier value.
                decode = Base64.decode(reader.nextString(), 2);
                if (decode == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            str = reader.nextString();
            if (str == null) {
                throw new NullPointerException("Null filename");
            }
        }
        reader.endObject();
        // Names of all absent properties are gathered before throwing, so with both missing the
        // message reads "Missing required properties: filename contents".
        String missing = str == null ? " filename" : "";
        if (decode == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ReportFile(str, decode);
    }

    @Override
    public final boolean test(Object obj) {
        return ItemFilters.matches((FilterItem) obj);
    }
}
