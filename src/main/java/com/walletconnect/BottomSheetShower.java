package com.walletconnect;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetShower extends Lambda<Unit> implements Function1<BottomSheetDialogFragment, Unit> {

    public final SearchFragment host;

    public BottomSheetShower(SearchFragment searchFragment) {
        super(1);
        this.host = searchFragment;
    }

    /**
     * Shows the sheet over the host's child fragments, under the sheet's own tag.
     */
    @Override
    public final Unit invoke(BottomSheetDialogFragment sheetDialog) {
        sheetDialog.show(this.host.getChildFragmentManager(), sheetDialog.getTag());
        return Unit.INSTANCE;
    }
}
