package com.walletconnect;

import android.text.Editable;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Keeps a unit after the number typed in a field: "12" becomes "12 gwei". The field's whole text
 * is kept in previousText; an edit that breaks the unit is turned into an edit of the number.
 */
public final class SuffixTextWatcher extends SimpleTextWatcher {
    public final BooleanHolder updating;
    public final TextSetter textSetter;
    public final Ref.ObjectRef<String> previousText;
    public final String spacedSuffix;
    public final String suffix;

    public SuffixTextWatcher(BooleanHolder updating, TextSetter textSetter, Ref.ObjectRef<String> previousText, String spacedSuffix, String suffix) {
        this.updating = updating;
        this.textSetter = textSetter;
        this.previousText = previousText;
        this.spacedSuffix = spacedSuffix;
        this.suffix = suffix;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The changes made here fire this watcher again; they are let through.
        if (updating.booleanValue) {
            return;
        }
        String text = editable.toString();
        String previousBody = StringsKt.removeSuffix(previousText.element, spacedSuffix);
        String body;
        if (text.endsWith(spacedSuffix)) {
            body = StringsKt.removeSuffix(text, spacedSuffix);
            if (!body.isEmpty()) {
                previousText.element = text;
                return;
            }
        } else if (!previousBody.isEmpty() && text.startsWith(previousBody) && suffix.startsWith(text.substring(previousBody.length()).trim())) {
            // A character of the unit was deleted: it counts as deleting the number's last one.
            body = previousBody.substring(0, previousBody.length() - 1);
        } else {
            // The first characters typed, or characters typed after the unit: the unit goes last.
            body = text.replace(spacedSuffix, "");
        }
        updating.booleanValue = true;
        if (body.isEmpty()) {
            previousText.element = "";
            editable.clear();
        } else {
            previousText.element = body + spacedSuffix;
            textSetter.invoke();
        }
        updating.booleanValue = false;
    }
}
