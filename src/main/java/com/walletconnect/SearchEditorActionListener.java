/*
 * Handles the search field's keyboard action: on the go action it hides the keyboard, then runs
 * the fragment's onSearchAction callback.
 */
package com.walletconnect;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBinding binding;
    public final SearchFragment owner;

    public SearchEditorActionListener(SearchBinding searchBinding, SearchFragment searchFragment) {
        this.binding = searchBinding;
        this.owner = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this.binding, "$this_run");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        boolean z = false;
        // 2 is EditorInfo.IME_ACTION_GO; returning true marks the action as handled, while other
        // actions return false and keep their default behavior.
        if (i == 2) {
            z = true;
            EditText editText = this.binding.searchEditText;
            Intrinsics.checkNotNullExpressionValue(editText, "searchET");
            FocusUtils.hideKeyboard(editText);
            this.owner.onSearchAction.invoke();
        }
        return z;
    }
}
