// Stands in for Koin's obfuscated startKoin (org.koin.core.context), over koin-core 2.2.3's global context.
package org.koin.core.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.context.KoinContext;

public final class a_2 {
    private a_2() {
    }

    /**
     * startKoin$default(koinContext, appDeclaration): the declaration gets the application's facade.
     * Android starts one Application per process; the host (Robolectric) starts a new one per test,
     * so the previous one's container is closed first.
     */
    public static org.koin.core.b_2 a(KoinContext context, Function1 declaration, int mask, Object marker) {
        GlobalContextExtKt.stopKoin();
        return new org.koin.core.b_2(GlobalContextExtKt.startKoin(context == null ? GlobalContext.INSTANCE : context, app -> {
            declaration.invoke(new org.koin.core.b_2(app));
            return Unit.INSTANCE;
        }));
    }
}
