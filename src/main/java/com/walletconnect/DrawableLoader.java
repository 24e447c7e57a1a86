package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Helper class for loading drawables.
 */
public final class DrawableLoader {

  /** Cleared once the compat drawable classes turn out to be missing from the classpath. */
  public static volatile boolean vectorDrawablesEnabled = true;

  public static Drawable loadDrawable(
          Context application_context,
          Context context,
          int resource,
          Resources.Theme overrideTheme) {
    try {
      if (vectorDrawablesEnabled) {
        // A null override theme means the context is used with its own theme.
        Context contextThemeWrapper = overrideTheme == null ? context : new ThemeContextWrapper(context, overrideTheme);
        return AppCompatResources.getDrawable(contextThemeWrapper, resource);
      }
    } catch (NoClassDefFoundError e) {
      // Without the compat classes, the normal Android logic below is used.
      vectorDrawablesEnabled = false;
    } catch (IllegalStateException e) {
      // Only a failure for a context of another package is handled here; for the app's own package
      // the exception is rethrown.
      if (application_context.getPackageName().equals(context.getPackageName())) {
        throw e;
      }
      // The drawable belongs to another package, so it is loaded through that context instead.
      Object cache = ColorStateListCache.lock;
      return ColorStateListCache.Impl.getDrawable(context, resource);
    } catch (Resources.NotFoundException e) {
      // Fall back to the normal Android logic below.
    }

    // Reached when compat loading is disabled, its classes are missing, or it threw
    // Resources.NotFoundException.
    Resources.Theme theme =
            overrideTheme == null ? context.getTheme() : overrideTheme;
    final Resources resources = context.getResources();
    ThreadLocal<TypedValue> typedValue = FontResolver.tempTypedValue;
    return FontResolver.Impl.getDrawable(resources, resource, theme);
  }
}
