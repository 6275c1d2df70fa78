// Stands in for Koin's obfuscated org.koin.core.scope.ScopeDefinition (a module's root scope), over koin-core 2.2.3.
package org.koin.core.i;

import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

public final class c_2 {
    final Module module;

    public c_2(Module module) {
        this.module = module;
    }

    public final org.koin.core.qualifier.Qualifier qualifier() {
        return module.getRootScope();
    }

    /** save$default(definition, forceOverride): adds the definition to the module. */
    public static void a(c_2 scope, org.koin.core.b.a_2 definition, boolean forceOverride, int mask, Object marker) {
        ModuleKt.addDefinition(scope.module.getDefinitions(), definition.definition);
    }
}
