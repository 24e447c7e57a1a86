/*
 * Radio button whose constructor applies any explicit button tint from styled attributes and
 * records whether theme colors are wanted. The theme tint is applied when the button is attached
 * to a window, and only if no other tint is set. The theme color list is built from the activated,
 * on-surface and surface colors on first use and then cached.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import fenbenia.digital.R;

/**
 * Radio button that can tint itself with colors taken from the Material theme. The theme tint is
 * off unless enabled by the second styled attribute or {@link #setUseMaterialThemeColors}.
 */
public final class MaterialRadioButton extends CompoundButtonBase {

    public ColorStateList materialTintList;

    public boolean useMaterialThemeColors;

    /**
     * Row order must match the colors array built in getMaterialThemeColorsTintList. A negated
     * attribute means that state must be absent, so the second row is enabled and unchecked.
     */
    public static final int[][] STATE_COMBINATIONS = {

            {
                    android.R.attr.state_enabled,
                    android.R.attr.state_checked
            },
            {
                    android.R.attr.state_enabled,
                    -android.R.attr.state_checked
            },
            {
                    -android.R.attr.state_enabled,
                    android.R.attr.state_checked
            },
            {
                    -android.R.attr.state_enabled,
                    -android.R.attr.state_checked
            }
    };

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeUtils.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);

        Context context2 = getContext();
        TypedArray obtainStyledAttributes = AttributeUtils.obtainStyledAttributes(context2, attrs, WalletMapper.radioButtonAttrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is an explicit button tint; once set, it also stops onAttachedToWindow from
        // replacing it with the theme tint.
        if (obtainStyledAttributes.hasValue(0)) {
            ButtonCompat.setButtonTintList(this, ColorStateListResolver.getColorStateList(context2, obtainStyledAttributes, 0));
        }
        // Index 1 only records the choice; nothing is tinted until onAttachedToWindow.
        useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
        obtainStyledAttributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Cached after the first call, so later theme changes do not alter these colors.
        if (materialTintList == null) {
            int checkedColor = Checks.getThemeColor(this, R.attr.colorControlActivated);
            int onSurface = Checks.getThemeColor(this, R.attr.colorOnSurface);
            int surfaceColor = Checks.getThemeColor(this, R.attr.colorSurface);

            int[] colors = new int[4];
            colors[0] = Checks.layerColors(1.0f, surfaceColor, checkedColor);

            // Unchecked layers on-surface with factor 0.54 instead of the checked 1.0. Both
            // disabled rows get the same 0.38 on-surface mix, so disabled checked and unchecked
            // share one color.
            int enabledUnselectedColor = Checks.layerColors(0.54f, surfaceColor, onSurface);
            colors[1] = enabledUnselectedColor;
            colors[2] = Checks.layerColors(0.38f, surfaceColor, onSurface);
            colors[3] = Checks.layerColors(0.38f, surfaceColor, onSurface);

            materialTintList = new ColorStateList(STATE_COMBINATIONS, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A tint from the attribute or set in code wins; the theme tint fills in only when none
        // exists.
        if (useMaterialThemeColors && ButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        useMaterialThemeColors = z;
        if (z) {
            ButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning this off clears every button tint, including one that came from the
            // attribute.
            ButtonCompat.setButtonTintList(this, null);
        }
    }
}
