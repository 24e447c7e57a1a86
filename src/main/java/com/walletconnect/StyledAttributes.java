/*
 * Wraps a TypedArray obtained from a Context together with that Context, and reads styled
 * attributes from it by index. Color-list, drawable and font attributes are first resolved by
 * resource id through helper lookups. The color-list and drawable lookups fall back to the
 * TypedArray's own value when no nonzero id is present. The other getters pass straight through to
 * the TypedArray. Under Android rules recycle() must be called once reading is done, and the
 * wrapper must not be read afterwards.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {
    public final TypedArray attributes;
    public final Context context;
    /**
     * Created on the first getFont call that finds a nonzero font id and reused by later calls.
     */
    public TypedValue reusableValue;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.attributes = typedArray;
    }

    /**
     * Passes 0 as defStyleRes, so only defStyleAttr and the attribute set supply values.
     */
    public static StyledAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new StyledAttributes(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    public final boolean getBoolean(int index, boolean defValue) {
        return this.attributes.getBoolean(index, defValue);
    }

    /**
     * Example: an attribute holding a color resource id resolves through yv0.b. A literal color
     * has resource id 0, and so does a null result from yv0.b; both cases fall back to
     * TypedArray.getColorStateList.
     */
    public final ColorStateList getColorStateList(int index) {
        if (this.attributes.hasValue(index)) {
            int resourceId = this.attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = this.context;
                ColorStateList colorStateList = yv0.b(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return this.attributes.getColorStateList(index);
    }

    public final int getDimensionPixelOffset(int index, int defValue) {
        return this.attributes.getDimensionPixelOffset(index, defValue);
    }

    public final int getDimensionPixelSize(int index, int defValue) {
        return this.attributes.getDimensionPixelSize(index, defValue);
    }

    /**
     * A nonzero resource id goes through gs9.L, and its result is returned as is. Only an absent
     * attribute or id 0 falls back to TypedArray.getDrawable.
     */
    public final Drawable getDrawable(int index) {
        if (this.attributes.hasValue(index)) {
            int resourceId = this.attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return gs9.L(this.context, resourceId);
            }
        }
        return this.attributes.getDrawable(index);
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference. Otherwise it asks
     * the shared ci.a() instance, passing true, while holding that instance's lock.
     */
    public final Drawable getDrawableIfKnown(int index) {
        int resourceId;
        if (!this.attributes.hasValue(index) || (resourceId = this.attributes.getResourceId(index, 0)) == 0) {
            return null;
        }
        ci drawableManager = ci.a();
        Context context = this.context;
        Drawable drawable;
        synchronized (drawableManager) {
            drawable = drawableManager.a.f(context, resourceId, true);
        }
        return drawable;
    }

    /**
     * Returns null for id 0 or a restricted context. Otherwise the font request and the callback
     * go to wf5.a with the reusable TypedValue.
     */
    public final Typeface getFont(int index, int style, ti.a callback) {
        int resourceId = this.attributes.getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        if (this.reusableValue == null) {
            this.reusableValue = new TypedValue();
        }
        return !this.context.isRestricted() ? wf5.a(this.context, resourceId, this.reusableValue, style, callback, true, false) : null;
    }

    public final int getInt(int index, int defValue) {
        return this.attributes.getInt(index, defValue);
    }

    public final int getResourceId(int index, int defValue) {
        return this.attributes.getResourceId(index, defValue);
    }

    public final String getString(int index) {
        return this.attributes.getString(index);
    }

    public final CharSequence getText(int index) {
        return this.attributes.getText(index);
    }

    public final boolean hasValue(int index) {
        return this.attributes.hasValue(index);
    }

    public final void recycle() {
        this.attributes.recycle();
    }
}
