/*
 * A base for bottom-sheet dialogs that inflate one fixed layout, inject their dependencies in
 * onCreate and then observe a view model, sending each non-null UI state to render and each
 * non-null event to handleEvent. Subclasses supply the layout id and implement getViewModel and
 * injectDependencies. Injection must finish before onViewCreated calls getViewModel, and the
 * fragment lifecycle order ensures this. The render method keeps at most one loader dialog alive
 * through progressDialog. On API 27 and later, onCreateDialog replaces the window background and
 * sets the window animation.
 */
package com.walletconnect

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlin.Unit

import fenbenia.digital.R
import fenbenia.digital.app.FenbeniaApp
import fenbenia.digital.app.activity.AppActivity

abstract class BaseBottomSheet(@LayoutRes private val layoutRes: Int) : BottomSheetDialogFragment() {

    abstract fun getViewModel(): BaseViewModel
    abstract fun injectDependencies(component: AppComponent)

    /**
     * Subclasses set this in injectDependencies. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dependencies: AppComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        (requireActivity() as AppActivity).application.also {
            // Injection runs here so that lateinit fields are set before onViewCreated reads the
            // view model. The activity must be AppActivity and the application FenbeniaApp, or the
            // casts throw ClassCastException.
            injectDependencies((it as FenbeniaApp).appComponent)
        }
    }

    /**
     * This method is final, so every subclass inflates exactly layoutRes. The view is not attached
     * to the container because the dialog attaches it.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getViewModel().apply {
            // The observers are bound to viewLifecycleOwner, so they stop when the sheet's view is
            // destroyed. The let call drops null values.
            uiState.observe(viewLifecycleOwner, ObserverWrapper { t -> t?.let { render(it) } })
            events.observe(viewLifecycleOwner, ObserverWrapper { t -> t?.let { handleEvent(it) } })
        }
    }

    /**
     * This is non-null only while a loader is showing. It is the guard that stops repeated
     * LoadingState values from stacking several loaders.
     */
    private var progressDialog: LoaderDialogFragment? = null

    /** Shows the loader for a LoadingState (one at a time) and closes it on IdleState. */
    open fun render(state: BaseViewModel.UiState) {
        if (state is BaseViewModel.UiState.LoadingState && progressDialog == null) {
            progressDialog = LoaderDialogFragment().apply {
                isCancelable = false
                // The loader reads the message resource id from its arguments under the key
                // "message".
                arguments = Bundle().apply { putInt("message", state.messageResId) }
            }.also { it.show(parentFragmentManager, "progress") }
        } else if (state is BaseViewModel.UiState.IdleState) {
            // dismissAllowingStateLoss lets the loader close even after the fragment state has
            // been saved. Clearing the field lets a later LoadingState show a new loader.
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
        }
    }

    /**
     * Events go to the activity's tracker, so the host activity must be an AppActivity.
     */
    open fun handleEvent(event: AnalyticsEvent4) = (requireActivity() as AppActivity).tracker.track(event)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            dialog.window?.apply {

                val metrics = DisplayMetrics().also {
                    @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(it)
                }

                val transparentStartDrawable = GradientDrawable()
                val transparentEndDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.TRANSPARENT)
                }.let {
                    LayerDrawable(arrayOf<Drawable>(transparentStartDrawable, it)).apply {
                        // Layer 1 is inset from the top by the full display height. On a display
                        // 2400 pixels tall, it starts 2400 pixels down, at the bottom edge.
                        setLayerInsetTop(1, metrics.heightPixels)
                    }
                }

                setBackgroundDrawable(transparentEndDrawable)

                attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
            }
        }
        return dialog
    }

    /**
     * Adapts a lambda to a LiveData Observer. Equality and hashing follow the wrapped function, so
     * two wrappers of the same lambda count as the same observer.
     */
    class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: T) = function(value)

        override fun equals(other: Any?): Boolean {
            // Matches any Observer that is also a FunctionAdapter and whose delegate equals this
            // function.
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
