/*
 * Turns a resolved font description into a Typeface. A FontProvider.Family is first tried as a
 * named system font. Otherwise it is fetched through TypefaceLoader, either blocking (with or
 * without a timeout) or asynchronously. The memory cache and the map of pending callbacks shared
 * with TypefaceLoader let concurrent requests for the same key share one load. A
 * FontProvider.FontFile is built by the creator chosen by API level when the class loads. Every
 * non-null result is also stored under a key from createCacheKey.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TypefaceCompat {
    /**
     * Typefaces stored by createCacheKey after each non-null creation.
     */
    public static final LruCache<String, Typeface> cache;
    public static final TypefaceCreator platform;

    public static final class ResultHandler extends CursorUtils {

        public final FontResolver.Callback callback;

        /**
         * Wraps the caller's callback, which may be null, for the result runnables posted below.
         */
        public ResultHandler(FontResolver.Callback callback) {
            this.callback = callback;
        }
    }

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // The creator is chosen once from SDK_INT: the Api29 creator on 29 and above, the Api28
        // creator on 28, and the base creator below that.
        platform = sdkInt >= 29 ? new TypefaceCreatorApi29() : sdkInt >= 28 ? new TypefaceCreatorApi28() : new TypefaceCreatorBase();
        cache = new LruCache<>(16);
    }

    public static Typeface createFromFamily(Context context, FontProvider.Result result, Resources resources, int resId, String path, int cookie, int style, FontResolver.Callback callback, boolean useRequestOptions) {
        Typeface typeface;
        Object loaded;
        Handler handler;
        int blocking;
        Typeface loadedTypeface = null;
        if (result instanceof FontProvider.Family) {
            FontProvider.Family family = (FontProvider.Family) result;
            String familyName = family.systemFontFamilyName;
            Typeface namedTypeface = null;
            // A system family name counts only if Typeface.create returns something other than the
            // default typeface, which it falls back to for unknown names.
            if (familyName != null && !familyName.isEmpty()) {
                Typeface created = Typeface.create(familyName, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                if (created != null && !created.equals(defaultTypeface)) {
                    namedTypeface = created;
                }
            }
            Typeface systemTypeface = namedTypeface;
            if (systemTypeface != null) {
                // The callback is optional here and in every other branch.
                if (callback != null) {
                    callback.onSuccess(systemTypeface);
                }
                return systemTypeface;
            }
            // Load synchronously for fetch strategy 0, or, without request options, when no callback is given
            if (useRequestOptions ? family.fetchStrategy == 0 : callback == null) {
                blocking = 1;
            } else {
                blocking = 0;
            }
            // Without request options the timeout is -1, meaning no limit; with them the family's
            // own timeout applies. For example, fetch strategy 0 with a timeout of 500 takes the
            // timed blocking path.
            int timeout = useRequestOptions ? family.timeout : -1;
            // Results are delivered through the main looper, whatever thread calls this method.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            ResultHandler resultHandler = new ResultHandler(callback);
            FontRequest fontRequest = family.request;
            ResultDispatcher resultDispatcher = new ResultDispatcher(resultHandler, mainHandler);
            if (blocking != 0) {
                LruCache<String, Typeface> memoryCache = TypefaceLoader.memoryCache;
                // The key joins the request identifier and the style; for example, identifier
                // "abc" with style 1 gives "abc-1".
                String key = fontRequest.identifier + "-" + style;
                Typeface cached = TypefaceLoader.memoryCache.get(key);
                // A cache hit still reaches the callback through a post to the main thread, so the
                // callback runs later even though the typeface returns now.
                if (cached != null) {
                    mainHandler.post(new SuccessRunnable(resultHandler, cached));
                    loadedTypeface = cached;
                } else if (timeout == -1) {
                    // With no time limit the load runs on the calling thread.
                    TypefaceLoader.Result loadResult = TypefaceLoader.loadFont(key, context, fontRequest, style);
                    resultDispatcher.dispatch(loadResult);
                    loadedTypeface = loadResult.typeface;
                } else {
                    // With a limit the load runs on the loader's executor, and this thread waits
                    // at most timeout milliseconds.
                    SyncLoadTask syncLoadTask = new SyncLoadTask(key, context, fontRequest, style);
                    try {
                        Future future = TypefaceLoader.executor.submit(syncLoadTask);
                        try {
                            try {
                                loaded = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                // A failure inside the load task escapes as a RuntimeException
                                // instead of a failure callback.
                                throw new RuntimeException(e);
                            }
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (TimeoutException e) {
                            // A timeout becomes an InterruptedException, so it reaches the same
                            // handler as an interrupt. That handler posts code -3 and leaves the
                            // result null.
                            throw new InterruptedException("timeout");
                        }
                        TypefaceLoader.Result loadResult = (TypefaceLoader.Result) loaded;
                        resultDispatcher.dispatch(loadResult);
                        loadedTypeface = loadResult.typeface;
                    } catch (InterruptedException e) {
                        ErrorRunnable errorRunnable = new ErrorRunnable(resultDispatcher.target, -3);
                        resultDispatcher.handler.post(errorRunnable);
                    }
                }
            } else {
                LruCache<String, Typeface> memoryCache = TypefaceLoader.memoryCache;
                String key = fontRequest.identifier + "-" + style;
                Typeface cached = TypefaceLoader.memoryCache.get(key);
                if (cached != null) {
                    mainHandler.post(new SuccessRunnable(resultHandler, cached));
                    loadedTypeface = cached;
                } else {
                    DispatchingCallback dispatchingCallback = new DispatchingCallback(resultDispatcher);
                    // The lock guards the pending-callback map, so only the first request for a
                    // key starts a load.
                    synchronized (TypefaceLoader.lock) {
                        AbstractMap2<String, ArrayList<PendingCallback<TypefaceLoader.Result>>> pendingCallbacks = TypefaceLoader.pendingCallbacks;
                        ArrayList<PendingCallback<TypefaceLoader.Result>> callbacks = pendingCallbacks.getOrDefault(key, null);
                        if (callbacks != null) {
                            // A load for this key is already running; it will notify this callback too
                            callbacks.add(dispatchingCallback);
                            // This returns null at once and skips the cache step below; the
                            // typeface arrives only through the callback.
                            return null;
                        }
                        ArrayList<PendingCallback<TypefaceLoader.Result>> arrayList = new ArrayList<>();
                        arrayList.add(dispatchingCallback);
                        pendingCallbacks.put(key, arrayList);
                    }
                    AsyncLoadTask asyncLoadTask = new AsyncLoadTask(key, context, fontRequest, style);
                    ThreadPoolExecutor threadPoolExecutor = TypefaceLoader.executor;
                    CompletionCallback completionCallback = new CompletionCallback(key);
                    // The handler given to the task belongs to the calling thread's looper, or to
                    // the main looper when the thread has none.
                    if (Looper.myLooper() == null) {
                        handler = new Handler(Looper.getMainLooper());
                    } else {
                        handler = new Handler();
                    }
                    threadPoolExecutor.execute(new CallbackRunnable<>(handler, asyncLoadTask, completionCallback));
                    loadedTypeface = null;
                }
            }
            typeface = loadedTypeface;
        } else {
            // A font file is built synchronously, and a null result is reported to the callback as
            // code -3.
            typeface = platform.createFromFontFile(context, (FontProvider.FontFile) result, resources, style);
            if (callback != null) {
                if (typeface != null) {
                    callback.onSuccess(typeface);
                } else {
                    callback.onFailure(-3);
                }
            }
        }
        // Null results, including pending asynchronous loads, are not cached.
        if (typeface != null) {
            cache.put(createCacheKey(resources, resId, path, cookie, style), typeface);
        }
        return typeface;
    }

    /**
     * Joins the package name, path, cookie, id and style with '-'. For example, package "p", path
     * "f.ttf", cookie 2, id 7 and style 0 give "p-f.ttf-2-7-0". An unknown resId makes
     * getResourcePackageName throw.
     */
    public static String createCacheKey(Resources resources, int resId, String path, int cookie, int style) {
        StringBuilder sb = new StringBuilder(resources.getResourcePackageName(resId));
        sb.append('-');
        sb.append(path);
        sb.append('-');
        sb.append(cookie);
        sb.append('-');
        sb.append(resId);
        sb.append('-');
        sb.append(style);
        return sb.toString();
    }
}
