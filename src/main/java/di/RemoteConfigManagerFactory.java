/*
 * Builds a RemoteConfigManager for a Koin scope with no lookups. invoke casts its arguments and
 * delegates to createRemoteConfigManager.
 */
package di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import managers.RemoteConfigManager;

final class RemoteConfigManagerFactory extends Lambda implements Function2 {

    public static final RemoteConfigManagerFactory instance = new RemoteConfigManagerFactory();

    RemoteConfigManagerFactory() {
        super(2);
    }

    /**
     * Returns RemoteConfigManager with no inputs, so every dependency chain that reaches it ends
     * here.
     */
    public final RemoteConfigManager createRemoteConfigManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Both arguments are checked for null even though neither is used.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Each call constructs a new RemoteConfigManager.
        return new RemoteConfigManager();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createRemoteConfigManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
