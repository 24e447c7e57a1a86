package com.walletconnect;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBinding binding;
    public final SearchFragment owner;

    public SearchEditorActionListener(SearchBinding searchBinding, SearchFragment searchFragment) {
        this.binding = searchBinding;
        this.owner = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        NullChecks.checkNotNullParameter(this.binding, "$this_run");
        NullChecks.checkNotNullParameter(this.owner, "this$0");
        boolean z = false;
        if (i == 2) {
            z = true;
            EditText editText = this.binding.searchEditText;
            NullChecks.checkNotNullExpressionValue(editText, "searchET");
            FocusUtils.hideKeyboard(editText);
            this.owner.onSearchAction.invoke();
        }
        return z;
    }
}
