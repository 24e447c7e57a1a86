/*
 * Reads a list of animation keyframes from a JSON property object and then links neighbouring
 * keyframes so that each one ends where the next starts.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class KeyframeParser {
    public static final JsonReader2.Options KEY_FIELD = JsonReader2.Options.of("k");

    public static ArrayList parseKeyframes(JsonReader2 jsonReader2, Composition composition, float f, ValueProvider4 valueProvider4, boolean z) throws JsonParseException {
        ArrayList arrayList = new ArrayList();
        int peek = jsonReader2.peek();
        // A value whose token kind is 6 is not parsed: a warning goes onto the composition and an
        // empty list is returned without consuming the object.
        if (peek == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader2.beginObject();
        while (jsonReader2.hasNext()) {
            // Only the "k" property is read; every other property is skipped.
            if (jsonReader2.selectName(KEY_FIELD) != 0) {
                jsonReader2.skipValue();
            } else {
                int peek2 = jsonReader2.peek();
                if (peek2 == 1) {
                    jsonReader2.beginArray();
                    // If the array's first element peeks as kind 7, the whole array is parsed as
                    // one keyframe with the flag false. Otherwise each element becomes its own
                    // keyframe with the flag true.
                    if (jsonReader2.peek() == 7) {
                        arrayList.add(KeyframeValueParser.parse(jsonReader2, composition, f, valueProvider4, false, z));
                    } else {
                        while (jsonReader2.hasNext()) {
                            arrayList.add(KeyframeValueParser.parse(jsonReader2, composition, f, valueProvider4, true, z));
                        }
                    }
                    jsonReader2.endArray();
                } else {
                    arrayList.add(KeyframeValueParser.parse(jsonReader2, composition, f, valueProvider4, false, z));
                }
            }
        }
        jsonReader2.endObject();
        linkKeyframes(arrayList);
        return arrayList;
    }

    /**
     * Example: with keyframes starting at frames 0, 10 and 20, the first gets endFrame 10 and the
     * second 20. A null endValue is filled from the next start value, and a holdable keyframe then
     * recomputes its hold. If the last keyframe lacks a start or end value, it is removed.
     */
    public static void linkKeyframes(ArrayList arrayList) {
        int size = arrayList.size();
        int i;
        int i2 = 0;
        while (true) {
            i = size - 1;
            if (i2 >= i) {
                break;
            }
            AnimationKeyframe keyframe = (AnimationKeyframe) arrayList.get(i2);
            i2++;
            AnimationKeyframe keyframe2 = (AnimationKeyframe) arrayList.get(i2);
            keyframe.endFrame = keyframe2.startFrame;
            if (keyframe.endValue == null) {
                Object obj = keyframe2.startValue;
                if (obj != null) {
                    keyframe.endValue = obj;
                    if (keyframe instanceof HoldableKeyframe) {
                        ((HoldableKeyframe) keyframe).computeHold();
                    }
                }
            }
        }
        // An empty list gives i = -1 and returns here. A single keyframe is never removed, because
        // of the size check below.
        if (i < 0) {
            return;
        }
        AnimationKeyframe keyframe3 = (AnimationKeyframe) arrayList.get(i);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }
}
