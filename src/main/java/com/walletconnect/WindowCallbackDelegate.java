/*
 * Window.Callback that forwards each callback to a wrapped callback supplied at construction.
 * Non-final methods such as key dispatch, panel creation, content change and action-mode creation
 * can be overridden by subclasses to step in. The final ones, including touch, focus, attach and
 * menu selection, always pass straight through. Four calls go through static nested helper classes
 * that make the same call on the given callback.
 */
package com.walletconnect;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public class WindowCallbackDelegate implements Window.Callback {

  /**
   * Set once in the constructor and never null afterwards, so forwarding methods need no null
   * checks.
   */
  public final Window.Callback delegate;

  public WindowCallbackDelegate(final Window.Callback delegate) {
    // Rejecting null here makes a bad wiring fail at construction instead of at the first event.
    if (delegate == null) {
      throw new IllegalArgumentException("Window callback may not be null");
    }
    this.delegate = delegate;
  }

  @Override
  public boolean dispatchKeyEvent(final KeyEvent event) {
    return delegate.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchKeyShortcutEvent(final KeyEvent event) {
    return delegate.dispatchKeyShortcutEvent(event);
  }

  @Override
  public final boolean dispatchTouchEvent(final MotionEvent event) {
    return delegate.dispatchTouchEvent(event);
  }

  @Override
  public final boolean dispatchTrackballEvent(final MotionEvent event) {
    return delegate.dispatchTrackballEvent(event);
  }

  @Override
  public final boolean dispatchGenericMotionEvent(final MotionEvent event) {
    return delegate.dispatchGenericMotionEvent(event);
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
    return delegate.dispatchPopulateAccessibilityEvent(event);
  }

  @Override
  public View onCreatePanelView(final int featureId) {
    return delegate.onCreatePanelView(featureId);
  }

  @Override
  public boolean onCreatePanelMenu(final int featureId, final Menu menu) {
    return delegate.onCreatePanelMenu(featureId, menu);
  }

  @Override
  public boolean onPreparePanel(final int featureId, final View view, final Menu menu) {
    return delegate.onPreparePanel(featureId, view, menu);
  }

  @Override
  public boolean onMenuOpened(final int featureId, final Menu menu) {
    return delegate.onMenuOpened(featureId, menu);
  }

  @Override
  public final boolean onMenuItemSelected(final int featureId, final MenuItem item) {
    return delegate.onMenuItemSelected(featureId, item);
  }

  @Override
  public final void onWindowAttributesChanged(final WindowManager.LayoutParams attrs) {
    delegate.onWindowAttributesChanged(attrs);
  }

  @Override
  public void onContentChanged() {
    delegate.onContentChanged();
  }

  @Override
  public final void onWindowFocusChanged(final boolean hasFocus) {
    delegate.onWindowFocusChanged(hasFocus);
  }

  @Override
  public final void onAttachedToWindow() {
    delegate.onAttachedToWindow();
  }

  @Override
  public final void onDetachedFromWindow() {
    delegate.onDetachedFromWindow();
  }

  @Override
  public void onPanelClosed(final int featureId, final Menu menu) {
    delegate.onPanelClosed(featureId, menu);
  }

  @Override
  public final boolean onSearchRequested() {
    return delegate.onSearchRequested();
  }

  @Override
  public final boolean onSearchRequested(final SearchEvent event) {
    // The same call as delegate.onSearchRequested(event), made through the helper class.
    return SearchCalls.onSearchRequested(delegate, event);
  }

  @Override
  public ActionMode onWindowStartingActionMode(final ActionMode.Callback callback) {
    return delegate.onWindowStartingActionMode(callback);
  }

  @Override
  public ActionMode onWindowStartingActionMode(
      final ActionMode.Callback callback,
      final int type) {
    // Forwards the type along with the callback, through the helper class.
    return SearchCalls.onWindowStartingActionMode(delegate, callback, type);
  }

  @Override
  public final void onActionModeStarted(final ActionMode mode) {
    delegate.onActionModeStarted(mode);
  }

  @Override
  public final void onActionModeFinished(final ActionMode mode) {
    delegate.onActionModeFinished(mode);
  }

  @Override
  public final void onPointerCaptureChanged(boolean hasCapture) {
    // The helper makes the direct onPointerCaptureChanged call on the wrapped callback.
    PointerCaptureCalls.onPointerCaptureChanged(delegate, hasCapture);
  }

  @Override
  public void onProvideKeyboardShortcuts(
          final List<KeyboardShortcutGroup> data,
          final Menu menu,
          final int deviceId) {
    // The wrapped callback fills the given shortcut list; this class adds no entries of its own.
    KeyboardShortcutCalls.onProvideKeyboardShortcuts(delegate, data, menu, deviceId);
  }

  /**
   * Stateless shim with one static method; it holds no state and makes the single call on whatever
   * callback it is given.
   */
  public static final class PointerCaptureCalls {
    public static void onPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
      callback.onPointerCaptureChanged(hasCapture);
    }
  }

  public static final class KeyboardShortcutCalls {
    public static void onProvideKeyboardShortcuts(Window.Callback callback, List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
      callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
  }

  /**
   * Groups the search and typed action-mode calls; each method makes just the matching call on the
   * given callback and returns its result.
   */
  public static final class SearchCalls {
    public static boolean onSearchRequested(Window.Callback callback, SearchEvent event) {
      return callback.onSearchRequested(event);
    }

    public static ActionMode onWindowStartingActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
      return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
  }

}
