/*
 * Click listener whose kind picks one of six actions: 0 toggles the noise shader over the seed
 * phrase, 1 passes a collection id to hideCollectionAction, 2 advances the onboarding collection
 * tip, 3 passes a menu item id to showMenu, 4 handles a network row, and any other kind submits a
 * wallet rename. target and payload hold the two objects each branch casts, so mismatched objects
 * fail with ClassCastException on click.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import fenbenia.digital.R;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler6 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler6(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MnemonicIntroFragment mnemonicIntroFragment = (MnemonicIntroFragment) target;
                MnemonicIntroBinding introBinding = (MnemonicIntroBinding) payload;
                int defaultState = MnemonicIntroFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mnemonicIntroFragment, "this$0");
                Intrinsics.checkNotNullParameter(introBinding, "$this_run");
                // The flag is flipped before the label is chosen, so the label reflects the new
                // state: with shading now on the button shows ShowSeedPhrase, with it off
                // HideSeedPhrase.
                boolean shaderEnabled = !mnemonicIntroFragment.shaderEnabled;
                mnemonicIntroFragment.shaderEnabled = shaderEnabled;
                mnemonicIntroFragment.applyNoiseShader(introBinding, shaderEnabled);
                String buttonText = mnemonicIntroFragment.getString(mnemonicIntroFragment.shaderEnabled ? R.string.MnemonicRecover_ShowSeedPhrase_Button : R.string.MnemonicRecover_HideSeedPhrase_Button);
                introBinding.showButton.setText(buttonText);
                break;
            case 1:
                CollectionViewHolder collectionViewHolder = (CollectionViewHolder) target;
                CollectionListItem.TitleItem titleItem = (CollectionListItem.TitleItem) payload;
                int collectionViewType = CollectionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(collectionViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(titleItem, "$item");
                collectionViewHolder.hideCollectionAction.invoke(titleItem.collectionId);
                break;
            case 2:
                MotionLayout motionLayout = (MotionLayout) target;
                OnboardingFragment onboardingFragment = (OnboardingFragment) payload;
                int defaultIndex = OnboardingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(motionLayout, "$this_with");
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Starts the transition to the collectionTip state, then moves the tip player to
                // its next step.
                motionLayout.transitionToState(R.id.collectionTip);
                BaseTimelinePlayer baseTimelinePlayer = onboardingFragment.collectionTipPlayer;
                // If collectionTipPlayer is still null, the click ends in
                // UninitializedPropertyAccessException; the throw null below is never reached.
                if (baseTimelinePlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("collectionTipPlayer");
                    throw null;
                }
                baseTimelinePlayer.skipToNext();
                break;
            case 3:
                MenuViewHolder menuViewHolder = (MenuViewHolder) target;
                MenuListItem.MenuItem menuItem = (MenuListItem.MenuItem) payload;
                int menuViewType = MenuViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(menuViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "$item");
                menuViewHolder.showMenu.invoke(menuItem.id);
                break;
            case 4:
                NetworkItem networkItem = (NetworkItem) target;
                NetworkViewHolder networkViewHolder = (NetworkViewHolder) payload;
                int networkViewType = NetworkViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(networkItem, "$item");
                Intrinsics.checkNotNullParameter(networkViewHolder, "this$0");
                // Only an enabled item in mode 1 toggles its check mark: checked shows ic_ok_blue,
                // unchecked clears the image with resource 0, and the view is made visible either
                // way. onItemClick is then called with the adapter position on every click, even
                // for disabled items or other modes.
                if (!networkItem.disabled && networkItem.mode == 1) {
                    networkItem.checked ^= true;
                    ImageView imageView = (ImageView) networkViewHolder.a_5.findViewById(R.id.checkboxIV);
                    imageView.setImageResource(networkItem.checked ? R.drawable.ic_ok_blue : 0);
                    imageView.setVisibility(0);
                }
                ((Function1) networkViewHolder.onItemClick).invoke(networkViewHolder.getBindingAdapterPosition());
                break;
            default:
                AddCustomTokenBinding tokenBinding = (AddCustomTokenBinding) target;
                RenameWalletFragment renameWalletFragment = (RenameWalletFragment) payload;
                int unsetState = RenameWalletFragment.UNSET_STATE;
                Intrinsics.checkNotNullParameter(tokenBinding, "$this_run");
                Intrinsics.checkNotNullParameter(renameWalletFragment, "this$0");
                // The name is taken as typed, untrimmed, so a name of only spaces passes the
                // non-empty check below.
                String enteredName = tokenBinding.nameInput.getText().toString();
                if (enteredName.length() > 0) {
                    // The result pairs the SELECTED_WALLET parcelable from the arguments with the
                    // typed name under ENTERED_NAME, and submit runs only after it is set;
                    // requireArguments throws IllegalStateException if the fragment has no
                    // arguments.
                    renameWalletFragment.setResult(new Pair<>(renameWalletFragment.requireArguments().getParcelable("SELECTED_WALLET"), enteredName), "ENTERED_NAME");
                    ((RenameWalletViewModel) renameWalletFragment.viewModel.getValue()).submit();
                }
                break;
        }
    }
}
