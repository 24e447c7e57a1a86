/*
 * Finds native libraries stored in the app's APK files. getApkPaths lists the base APK and then
 * any split APKs. listAbis scans those zips for every ABI folder that holds a given library.
 * findLibraryEntry returns the first matching entry in the caller's ABI order, and its zip stays
 * open for the caller.
 */
package com.walletconnect;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helps find native libraries inside the application's APKs.
 */
public final class NativeLibraries implements LibraryMarker {
  private static final int MAX_RETRIES = 5;

  /**
   * Returns the base APK path followed by the paths of any split APKs.
   */
  public static String[] getApkPaths(Context context) {
    ApplicationInfo appInfo = context.getApplicationInfo();
    String[] splitsPaths;
    // A null or empty split list both lead to a one-element array holding just the base APK.
    if (appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0) {
      splitsPaths = new String[appInfo.splitSourceDirs.length + 1];
      splitsPaths[0] = appInfo.sourceDir;
      System.arraycopy(appInfo.splitSourceDirs, 0, splitsPaths, 1, appInfo.splitSourceDirs.length);
    } else {
      splitsPaths = new String[1];
      splitsPaths[0] = appInfo.sourceDir;
    }
    return splitsPaths;
  }

  /** Lists ABI identifiers found in the application APKs. */
  public static String[] listAbis(Context context, String libName) {
    // Example: "lib/arm64-v8a/libfoo.so" with libName "libfoo.so" captures "arm64-v8a". libName
    // becomes part of the pattern as given, so regex characters in it keep their meaning.
    String fileName = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName;
    Pattern pattern = Pattern.compile(fileName);
    HashSet<String> result = new HashSet<>();
    for (String sourceDir : getApkPaths(context)) {
      final ZipFile apk;
      try {
        apk = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
      } catch (IOException ignored) {
        continue;
      }
      Enumeration<? extends ZipEntry> entries = apk.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        Matcher matcher = pattern.matcher(entry.getName());
        if (matcher.matches()) {
          result.add(matcher.group(1));
        }
      }
      closeQuietly(apk);
    }
    // Results come from a HashSet, so duplicates across APKs collapse and the order is not
    // defined.
    return result.toArray(new String[result.size()]);
  }

  public static ZipLibrary findLibraryEntry(
    Context context,
    String[] supportedAbis,
    String libraryName,
    SqlCipherNativeLoader sqlCipherNativeLoader) {
    String[] apkPaths = getApkPaths(context);
    for (String apkPath : apkPaths) {
      int retry = 0;
      ZipFile zipFile = null;
      // Opening is tried up to MAX_RETRIES times; an APK that still will not open is skipped.
      while (retry++ < MAX_RETRIES) {
        try {
          zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
          break;
        } catch (IOException e) {
          // Attempt one more time.
        }
      }
      if (zipFile == null) {
        continue;
      }
      retry = 0;
      while (retry++ < MAX_RETRIES) {
        // ABIs are tried in the order given, so the first supported ABI that has the library wins.
        for (String abi : supportedAbis) {
          String libPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
          sqlCipherNativeLoader.log("Looking for %s in APK %s...", libPath, apkPath);
          ZipEntry entry = zipFile.getEntry(libPath);
          if (entry != null) {
            // The zip is left open inside the returned ZipLibrary, and the caller then owns it.
            return new ZipLibrary(zipFile, entry);
          }
        }
      }
      // Only zips with no matching entry are closed here; null is returned when no APK holds the
      // library.
      closeQuietly(zipFile);
    }
    return null;
  }

  /**
   * Ignores a null argument and swallows any IOException from close.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
    }
  }

  public static final class ZipLibrary {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;

    public ZipLibrary(ZipFile zipFile, ZipEntry zipEntry) {
      this.zipFile = zipFile;
      this.zipEntry = zipEntry;
    }
  }
}
