/*
 * Kotlin one-argument function that fills a dependency-injection module when invoked with it. It
 * first adds three included modules, then declares five root-scoped singletons, each keyed by a
 * Kotlin class and built by its own factory object. When the module's createdAtStart flag is set,
 * every declared definition is also added to the module's eagerInstances set. It returns Unit, as
 * a Kotlin module block does.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.signing.cacao.CacaoVerifier;
import com.walletconnect.auth.json_rpc.domain.GetPendingJsonRpcHistoryEntriesUseCaseInterface;

import java.util.HashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthDependencyModule extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final AuthDependencyModule instance = new AuthDependencyModule();

    public AuthDependencyModule() {
        // Arity 1, matching the single module argument of invoke.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DiModule module = (DiModule) obj;
        // The module is the receiver of the DSL block and must not be null.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Each included module is built from its own definition block before the singletons here
        // are declared.
        DiModule[] includes = {ModuleDsl.module(PrimaryIncludedModule.instance), ModuleDsl.module(SecondaryIncludedModule.instance), ModuleDsl.module(TertiaryIncludedModule.instance)};
        MutableCollectionsKt.addAll(module.includedModules, includes);
        PendingHistoryUseCaseFactory pendingHistoryFactory = PendingHistoryUseCaseFactory.instance;
        ScopeQualifier rootQualifier = ScopeRegistry.rootScopeQualifier;
        // Each declaration follows the same pattern: the root scope qualifier, the Kotlin class
        // used as the lookup key, a null argument, the factory object and the constant 1.
        // declareSingle receives the module and returns the definition that may be marked eager
        // below.
        DefinitionFactory pendingHistoryDefinition = StringFormatter.declareSingle(new DefinitionSpec<>(rootQualifier, Reflection.getOrCreateKotlinClass(GetPendingJsonRpcHistoryEntriesUseCaseInterface.class), null, pendingHistoryFactory, 1), module);
        HashSet hashSet = module.eagerInstances;
        // Read once and reused for all five declarations, so either every definition here is eager
        // or none is.
        boolean z = module.createdAtStart;
        if (z) {
            hashSet.add(pendingHistoryDefinition);
        }
        JsonRpcFactory jsonRpcFactory = JsonRpcFactory.instance;
        DefinitionFactory storageDefinition = StringFormatter.declareSingle(new DefinitionSpec<>(rootQualifier, Reflection.getOrCreateKotlinClass(JsonRpcStorage.class), null, jsonRpcFactory, 1), module);
        if (z) {
            hashSet.add(storageDefinition);
        }
        JsonRpcSerializerModule jsonRpcSerializerModule = JsonRpcSerializerModule.INSTANCE;
        DefinitionFactory interactorDefinition = StringFormatter.declareSingle(new DefinitionSpec<>(rootQualifier, Reflection.getOrCreateKotlinClass(JsonRpcInteractor.class), null, jsonRpcSerializerModule, 1), module);
        if (z) {
            hashSet.add(interactorDefinition);
        }
        CacaoVerifierProvider cacaoVerifierProvider = CacaoVerifierProvider.instance;
        DefinitionFactory verifierDefinition = StringFormatter.declareSingle(new DefinitionSpec<>(rootQualifier, Reflection.getOrCreateKotlinClass(CacaoVerifier.class), null, cacaoVerifierProvider, 1), module);
        if (z) {
            hashSet.add(verifierDefinition);
        }
        AuthUseCaseFactory authUseCaseFactory = AuthUseCaseFactory.INSTANCE;
        DefinitionFactory engineDefinition = StringFormatter.declareSingle(new DefinitionSpec<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthEngine.class), null, authUseCaseFactory, 1), module);
        if (z) {
            hashSet.add(engineDefinition);
        }
        // Function1 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
