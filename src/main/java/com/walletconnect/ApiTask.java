/*
 * Base for tasks run against a service client. The builder collects features, a remote call, an
 * auto-resolve flag and a feature id, and build() turns them into a RemoteApiTask, whose doExecute
 * receives the client and a task source.
 */
package com.walletconnect;

public abstract class ApiTask<A, ResultT> {
    public final boolean enabled;
    public final int featureId;
    public final ApiFeature[] features;

    public static final class Builder<A, ResultT> {
        public ApiFeature[] features;
        public RemoteCall remoteCall;
        public boolean autoResolve = true;
        public int featureId = 0;

        public final RemoteApiTask build() {
            // build() refuses to go on without a remote call, but features may stay null.
            ArgumentChecks.checkArgument("execute parameter required", this.remoteCall != null);
            return new RemoteApiTask(this, this.features, this.autoResolve, this.featureId);
        }
    }

    public ApiTask(ApiFeature[] features, boolean z, int i) {
        this.features = features;
        boolean z2 = false;
        // enabled is true only when features is non-null and the flag is set; a null features
        // array with the default true still gives false.
        if (features != null && z) {
            z2 = true;
        }
        this.enabled = z2;
        this.featureId = i;
    }

    public abstract void doExecute(ServiceApi.Client client, TaskSource taskSource);
}
