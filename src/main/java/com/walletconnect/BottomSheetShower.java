/*
 * A one-argument Kotlin function that shows any DialogFragment passed to it inside the captured
 * SearchFragment, using that fragment's child fragment manager rather than the activity's.
 */
package com.walletconnect;

import androidx.fragment.app.DialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetShower extends Lambda<Unit> implements Function1<DialogFragment, Unit> {

    public final SearchFragment host;

    public BottomSheetShower(SearchFragment searchFragment) {
        // Arity 1 matches Function1's single DialogFragment argument.
        super(1);
        this.host = searchFragment;
    }

    /**
     * Shows the sheet over the host's child fragments, under the sheet's own tag.
     */
    @Override
    public final Unit invoke(DialogFragment sheetDialog) {
        sheetDialog.show(this.host.getChildFragmentManager(), sheetDialog.getTag());
        return Unit.INSTANCE;
    }
}
