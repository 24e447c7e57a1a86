/*
 * Prepares a named optional module at construction: it records the app's package name and
 * signature, submits two background tasks through TaskBuilder and looks up the module's installed
 * version. The version is read from DynamiteModule only for names present in moduleMap; any other
 * name gets -1.
 */
package com.walletconnect;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ModuleLoader {
    public static ModuleCache sInstance;
    public static final ModuleMap moduleMap;
    public final ModuleFuture firstFuture;
    public final ModuleFuture secondFuture;
    public final ModuleConfig2 listener;
    public final ModuleSource loader;
    public final String moduleName;
    public final int moduleVersion;
    public final String packageName;
    public final String signature;
    public final HashMap cache = new HashMap<>();

    static {
        // module name -> dynamite module name
        Object[] arrobject = new Object[]{
                "optional-module-barcode", "com.google.android.gms.vision.barcode"
        };
        moduleMap = new ModuleMap(arrobject);
    }

    public ModuleLoader(Context context, ModuleSource source, ModuleConfigImpl listener, String moduleName) {
        new HashMap<>();
        packageName = context.getPackageName();
        signature = SignatureHelper.getSignature(context);
        loader = source;
        this.listener = listener;
        // LoaderInit.init() runs before either task is submitted to TaskBuilder.
        LoaderInit.init();
        this.moduleName = moduleName;
        firstFuture = TaskBuilder.getInstance().submit(new ModuleTask(this));
        // The second task runs source.load in the background; its outcome is available through
        // secondFuture.
        secondFuture = TaskBuilder.getInstance().submit((Callable) source::load);
        ModuleMap moduleMap = ModuleLoader.moduleMap;
        // For example "optional-module-barcode" is translated to its dynamite module name and
        // queried with false as the last argument, while an unlisted name yields -1 without any
        // lookup.
        moduleVersion = moduleMap.containsKey(moduleName) ? DynamiteModule.d(context, (String) moduleMap.get(moduleName), false) : -1;
    }

}
