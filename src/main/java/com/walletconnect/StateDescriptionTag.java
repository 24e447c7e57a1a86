/*
 * Stores a view's accessibility state description through the ViewTags API-30 helpers, reading and
 * writing it as a CharSequence.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.view.View;

import fenbenia.digital.R;

public final class StateDescriptionTag extends ViewTags.AccessibilityProperty {
    @Override
    public final Object readValue(View view) {
        return ViewTags.Api30.getStateDescription(view);
    }

    @Override
    public final void writeValue(View view, Object value) {
        ViewTags.Api30.setStateDescription(view, (CharSequence)value);
    }

    @Override
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        // TextUtils.equals compares the text content and counts two nulls as equal, so only a real
        // text change counts as a difference.
        return !TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
    }

    public StateDescriptionTag() {
        super(R.id.tag_state_description, CharSequence.class, 64, 30);
    }
}
