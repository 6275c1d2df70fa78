// Stands in for Koin's obfuscated org.koin.core.KoinApplication, over koin-core 2.2.3.
package org.koin.core;

import org.koin.core.module.Module;

/**
 * Wraps a real KoinApplication rather than being one; modules hands it the unwrapped Module
 * objects.
 */
public final class b_2 {
    public final KoinApplication application;

    public b_2(KoinApplication application) {
        this.application = application;
    }

    /** modules(...). */
    public final b_2 a(org.koin.core.e.a_2... modules) {
        Module[] real = new Module[modules.length];
        for (int i = 0; i < modules.length; i++) {
            real[i] = modules[i].module;
        }
        application.modules(real);
        return this;
    }
}
