/*
 * Static view helpers for an Android UI: visibility changes, fade and slide animations,
 * height-based expand and collapse, context and theme lookups, text updates and an in-button
 * progress spinner. Visibility uses the platform values 0 (VISIBLE), 4 (INVISIBLE) and 8 (GONE),
 * and the fade and slide helpers skip views whose current visibility rules them out. The spinner
 * helpers share the progress button library's registries of attached and active views:
 * showLoadingIndicator puts a drawable into the active map, and setClickableText cleans the
 * drawable up and restores text.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableString;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.text.AllCapsTransformationMethod;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.github.razir.progressbutton.AllCapsSpannedTransformationMethod;
import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;
import com.github.razir.progressbutton.DrawableSpan;
import com.github.razir.progressbutton.DrawableViewData;
import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.github.razir.progressbutton.ProgressParams;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import fenbenia.digital.resources.SmartEditText;
import fenbenia.digital.resources.constants.Constants;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ThemeUtils {
    /**
     * Wires a text watcher around shared state: previousText starts empty and the flag starts
     * false, and the setter and the watcher receive the same previousText reference, so a value
     * stored by one is read by the other.
     */
    public static final void attachPrefixWatcher(final SmartEditText smartEditText, final String str) {
        // The appended text is a space plus str, so str "ETH" gives " ETH".
        final String stringBuilder = " ".concat(str);
        final Ref.ObjectRef<String> previousText = new Ref.ObjectRef<>();
        previousText.element = "";
        final BooleanHolder booleanHolder = new BooleanHolder(false);
        final CursorToEndAction webViewJavascriptInjectorCompatWrapper = new CursorToEndAction(smartEditText, stringBuilder);
        final TextSetter textSetter = new TextSetter(smartEditText, previousText, webViewJavascriptInjectorCompatWrapper);
        smartEditText.addTextChangedListener(new SuffixTextWatcher(booleanHolder, textSetter, previousText, stringBuilder, str));
    }

    /**
     * Animates from the current measured height; duration is height in pixels divided by density,
     * so 300 px at density 2 runs 150 ms.
     */
    public static final void collapseLayout(LinearLayout linearLayout) {
        final int measuredHeight = linearLayout.getMeasuredHeight();
        Animation animation = new CollapseAnimation(linearLayout, measuredHeight);
        animation.setDuration((long) (((float) measuredHeight) / linearLayout.getContext().getResources().getDisplayMetrics().density));
        linearLayout.startAnimation(animation);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 at density 3 yields 48 px.
     */
    public static final float dpToPx(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(1, f, displayMetrics);
    }

    public static final void expandLayout(LinearLayout linearLayout) {
        // Measures at the parent's exact width with unbounded height to get the natural height
        // before anything is shown.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(((View) linearLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = linearLayout.getMeasuredHeight();
        // Height is forced to 0 and the view made visible so the animation grows it from nothing;
        // the duration rule matches collapseLayout.
        linearLayout.getLayoutParams().height = 0;
        linearLayout.setVisibility(0);
        Animation animation = new ExpandAnimation(linearLayout, measuredHeight);
        animation.setDuration((long) (((float) measuredHeight) / linearLayout.getContext().getResources().getDisplayMetrics().density));
        linearLayout.startAnimation(animation);
        linearLayout.startAnimation(animation);
    }

    public static final void fadeIn(final View view, long j) {
        // Already visible views are left alone; otherwise the view is shown fully transparent and
        // brought to alpha 1 over j milliseconds.
        if (view.getVisibility() == 0) {
            return;
        }
        view.setVisibility(0);
        view.setAlpha(0.0f);
        view.animate().setDuration(j).setListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
            }
        }).alpha(1.0f).start();
    }

    public static final void fadeOut(final View view, long j) {
        // Only GONE views are skipped; an INVISIBLE one is first made visible at full alpha, then
        // faded, and set to GONE when the animation ends.
        if (view.getVisibility() != 8) {
            view.setVisibility(0);
            view.setAlpha(1.0f);
            view.animate().setDuration(j).setListener(new AnimatorListenerAdapter() {
                public final void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    view.setVisibility(8);
                    super.onAnimationEnd(animator);
                }
            }).alpha(0.0f).start();
        }
    }

    /**
     * Walks the base-context chain and returns the first AppCompatActivity; a non-wrapper context,
     * or a chain that ends without one, gives null.
     */
    public static final Activity getActivityFromContext(Context context) {
        if (context instanceof ContextWrapper) {
            while (context instanceof ContextWrapper) {
                if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
            }
        }
        return null;
    }

    public static final TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // The final true resolves references, so an attribute pointing at another resource yields
        // that resource's final value.
        context.getTheme().resolveAttribute(i, typedValue, true);
        return typedValue;
    }

    public static final void hide(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(8);
    }

    public static final void setClickableText(TextView textView, String str, boolean z) {
        // Any progress drawable is cleaned up first; if the view is registered as attached the new
        // text is animated in, otherwise set directly, and a null str clears the text.
        textView.setClickable(z);
        ProgressButtonHolderKt.cleanUpDrawable(textView);
        if (ProgressButtonHolderKt.getAttachedViews().containsKey(textView)) {
            ButtonTextAnimatorExtensionsKt.animateTextChange(textView, str != null ? new SpannableString(str) : null);
        } else {
            textView.setText(str);
        }
    }

    public static final void setInvisible(View view) {
        view.setVisibility(4);
    }

    public static final void setClickAction(Button button, Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "block");
        button.setOnClickListener(v -> function0.invoke());
    }

    public static final void setClickListener(View view, final Function1<? super View, Unit> function1) {
        view.setOnClickListener(function1::invoke);
    }

    public static final void setSchemeIcon(TextView textView, String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        textView.setCompoundDrawablesWithIntrinsicBounds(StringsKt.startsWith(str, "https://", false) ? fenbenia.digital.R.drawable.ic_https : fenbenia.digital.R.drawable.ic_http, 0, 0, 0);
    }

    public static final void setTextIfChanged(EditText editText, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "newText");
        try {
            CharSequence subSequence;
            // With a suffix, the compared text drops the suffix and one more character, e.g. "10
            // ETH" with "ETH" keeps 6-3-1=2 chars, "10".
            if (str2 != null && editText.getText().toString().length() != 0) {
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "text");
                subSequence = text.subSequence(0, (editText.getText().length() - str2.length()) - 1);
            } else {
                subSequence = editText.getText();
            }
            // setText runs only on a real change, so unchanged input does not fire text watchers
            // again.
            if (!Intrinsics.areEqual(subSequence.toString(), str)) {
                editText.setText(str);
            }
        } catch (Exception exception) {
            CrashLoggerKt.logError(ExceptionsKt.stackTraceToString(exception), null);
        }
    }

    public static final void slideInFromBottom(final View view) {
        // Starts one view height below and transparent, then slides up and fades in over 200 ms;
        // already visible views are untouched.
        if (view.getVisibility() == 0) {
            return;
        }
        view.setVisibility(0);
        view.setAlpha(0.0f);
        view.setTranslationY((float) view.getHeight());
        view.animate().setDuration(200).translationY(0.0f).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                view.setVisibility(0);
                super.onAnimationEnd(animator);
            }
        }).start();
    }

    public static final void slideOutToBottom(final View view) {
        // Acts only on VISIBLE views; slides down by its height while fading, then becomes GONE.
        if (view.getVisibility() != 0) {
            return;
        }
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
        view.animate().setDuration(200).translationY((float) view.getHeight()).setListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                view.setVisibility(8);
                super.onAnimationEnd(animator);
            }
        }).alpha(0.0f).start();
    }

    /**
     * Replaces the text with a spinning progress drawable: clicks are disabled, radius f and
     * stroke f2 are given in dp, and the drawable is registered in the active-view map so later
     * cleanup can find it.
     */
    public static final void showLoadingIndicator(TextView textView, float f, float f2) {
        final View view = textView;
        textView.setClickable(false);
        final class ViewModelFactoryProvider extends Lambda implements Function1 {
            public ViewModelFactoryProvider() {
                super(1);
            }

            public final Object invoke(Object obj) {
                ProgressParams params = (ProgressParams) obj;
                Intrinsics.checkNotNullParameter(params, "$this$null");
                // Dp values are converted and truncated to whole pixels.
                params.setProgressRadiusPx((int) ThemeUtils.dpToPx(view.getContext(), f));
                params.setProgressStrokePx((int) ThemeUtils.dpToPx(view.getContext(), f2));
                Iterable app_PROGRESS_COLOR = Constants.INSTANCE.getAPP_PROGRESS_COLOR();
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(app_PROGRESS_COLOR, 10));
                Iterator it = app_PROGRESS_COLOR.iterator();
                while (it.hasNext()) {
                    // Each constant is treated as a color resource id and resolved through the
                    // context.
                    arrayList.add(Integer.valueOf(view.getContext().getColor(((Number) it.next()).intValue())));
                }
                params.setProgressColors(CollectionsKt.toIntArray((List) arrayList));
                return Unit.INSTANCE;
            }
        }

        final ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        if (textView instanceof MaterialButton) {
            ((MaterialButton) textView).setIcon(null);
        }
        ProgressParams params = new ProgressParams();
        viewModelFactoryProvider.invoke(params);
        CircularProgressDrawable drawable = new CircularProgressDrawable(textView.getContext());
        drawable.setStyle(1);
        final int i3 = params.getProgressStrokePx();
        final int i2 = params.getProgressRadiusPx();
        int[] iArr = params.getProgressColors();
        if (iArr == null) {
            iArr = new int[0];
        }
        // i is 1 when no colors were given; the scheme is set only for a non-empty array,
        // otherwise the drawable keeps its defaults.
        int i = iArr.length == 0 ? 1 : 0;
        if ((i ^ 1) != 0) {
            drawable.setColorSchemeColors(Arrays.copyOf(iArr, iArr.length));
        }
        // -1 marks an unset radius or stroke, leaving the drawable's own value.
        if (i2 != -1) {
            drawable.setCenterRadius((float) i2);
        }
        if (i3 != -1) {
            drawable.setStrokeWidth((float) i3);
        }
        float f3 = drawable.getCenterRadius() + drawable.getStrokeWidth();
        // The sum is truncated before doubling
        int i4 = ((int) f3) * 2;
        // Square bounds, e.g. radius 10 and stroke 3 give 13, so 26 px on each side.
        drawable.setBounds(0, 0, i4, i4);
        int b = params.getTextMarginPx();
        // Unset margin falls back to 10 dp, which is 30 px at density 3.
        if (b == -1) {
            b = (int) TypedValue.applyDimension(1, 10.0f, textView.getContext().getResources().getDisplayMetrics());
        }
        // A drawable already registered for this view is cleaned up before the new one replaces
        // its map entry.
        if (ProgressButtonHolderKt.getActiveViews().containsKey(textView)) {
            ProgressButtonHolderKt.cleanUpDrawable(textView);
        }
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        String str2 = null;
        // Both the framework and AppCompat all-caps transformations are matched, by class name and
        // by type, and swapped for the library's span-aware version.
        if (Intrinsics.areEqual(transformationMethod != null ? transformationMethod.getClass().getName() : str2, "android.text.method.AllCapsTransformationMethod") || (textView.getTransformationMethod() instanceof AllCapsTransformationMethod)) {
            textView.setTransformationMethod(new AllCapsSpannedTransformationMethod(textView.getContext()));
        }
        boolean containsKey = ProgressButtonHolderKt.getAttachedViews().containsKey(textView);
        DrawableSpan span = new DrawableSpan(drawable, 0, 0, containsKey);
        int i5 = params.getGravity();
        SpannableString spannableString;
        // Gravity picks where the span sits: 0 puts padding after it, 1 before it, 2 none; the
        // text is a single space in every case, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (i5 == 0) {
            span.setPaddingEnd(b);
            spannableString = new SpannableString(" ".concat(""));
            spannableString.setSpan(span, 0, 1, 33);
        } else if (i5 == 1) {
            span.setPaddingStart(b);
            spannableString = new SpannableString("".concat(" "));
            spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), 33);
        } else if (i5 == 2) {
            spannableString = new SpannableString(" ");
            spannableString.setSpan(span, 0, 1, 33);
        } else {
            // Any other gravity throws before the view text is replaced.
            throw new IllegalArgumentException("Please set the correct gravity");
        }
        if (containsKey) {
            ButtonTextAnimatorExtensionsKt.animateTextChange(textView, spannableString);
        } else {
            textView.setText(spannableString);
        }
        ProgressButtonHolderKt.addDrawableAttachViewListener(textView);
        TextViewDrawableCallback callback = new TextViewDrawableCallback(textView);
        ProgressButtonHolderKt.getActiveViews().put(textView, new DrawableViewData(drawable, callback));
        // The callback is set before start, so each frame's invalidation reaches the text view
        // through it.
        drawable.setCallback(callback);
        drawable.start();
        drawable.start();
    }

    public static final void show(View view) {
        view.setVisibility(0);
    }
}
