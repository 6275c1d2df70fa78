/*
 * Koin factory function for the CrashReporter singleton registered in BillingModule; invoke casts
 * its arguments and delegates to createCrashReporter.
 */
package di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import managers.CrashReporter;

final class CrashReporterFactory extends Lambda implements Function2 {

    public static final CrashReporterFactory instance = new CrashReporterFactory();

    CrashReporterFactory() {
        super(2);
    }

    public final CrashReporter createCrashReporter(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Needs nothing from the scope or parameters; the non-null checks above still throw if
        // either argument is null.
        return new CrashReporter();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createCrashReporter((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
