/*
 * Runs a lookup lazily when invoked with no arguments. It takes the module from the resolver's
 * module context and asks LookupBuilder for the FlowStateRecorder target class id, using a
 * CallbackMap built from the data source and that module, then returns the built lookup's result.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObserveFlowLambda extends Lambda<Object> implements Function0<Object> {
    public final DataSource source;
    public final DescriptorResolver owner;

    public ObserveFlowLambda(DescriptorResolver descriptorResolver, DataSource dataSource) {
        super(0);
        this.owner = descriptorResolver;
        this.source = dataSource;
    }

    @Override
    public final Object invoke() {
        DescriptorResolver owner = this.owner;
        ModuleDescriptorImpl moduleDescriptorImplFindViewByScope = owner.getModuleContext().module;
        FlowStateRecorder.Companion companion = FlowStateRecorder.Companion;
        companion.getClass();
        ClassIdentifier classId = FlowStateRecorder.TARGET_CLASS_ID;
        ModuleDescriptorImpl module = owner.getModuleContext().module;
        DataSource source = this.source;
        return LookupBuilder.build(moduleDescriptorImplFindViewByScope, classId, new CallbackMap(source, module)).get();
    }
}
