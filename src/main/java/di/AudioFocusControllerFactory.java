/*
 * Koin factory function that builds the AudioFocusController singleton registered in
 * ManagersModule, picking an implementation by the running Android API level. invoke casts its two
 * arguments to Scope and DefinitionParameters and delegates to createAudioFocusController, which
 * pulls Context from the scope.
 */
package di;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.audiofocus.LegacyAudioFocusManager;
import managers.audiofocus.OreoAudioFocusManager;
import managers.audiofocus.AudioFocusController;

final class AudioFocusControllerFactory extends Lambda implements Function2 {

    public static final AudioFocusControllerFactory instance = new AudioFocusControllerFactory();

    AudioFocusControllerFactory() {
        super(2);
    }

    public final AudioFocusController createAudioFocusController(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Context must be resolvable from this scope with no qualifier; Koin's get throws if no
        // such definition exists.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // For example, SDK_INT 25 yields LegacyAudioFocusManager, while 26 or 33 falls through to
        // OreoAudioFocusManager.
        if (Build.VERSION.SDK_INT < 26) {
            return new LegacyAudioFocusManager(context);
        }

        return new OreoAudioFocusManager(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createAudioFocusController((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
