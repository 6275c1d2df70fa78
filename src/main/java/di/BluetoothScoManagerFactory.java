/*
 * Builds a BluetoothScoManager from a Koin scope by resolving Context, ConnectionProfileManager
 * and AppDataManager in turn and passing them to its constructor in that order. invoke is the
 * untyped Function2 entry the scope calls. It casts its two arguments and delegates to
 * createBluetoothScoManager, so the typed method holds all the logic.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.BluetoothScoManager;
import managers.ConnectionProfileManager;

import data.AppDataManager;

final class BluetoothScoManagerFactory extends Lambda implements Function2 {

    public static final BluetoothScoManagerFactory instance = new BluetoothScoManagerFactory();

    BluetoothScoManagerFactory() {
        super(2);
    }

    /**
     * Returns BluetoothScoManager from Context, ConnectionProfileManager and AppDataManager.
     */
    public final BluetoothScoManager createBluetoothScoManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Both null checks come before the first lookup, so bad input fails before any object is
        // built.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definition of each type, and the
        // received parameters are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // ConnectionProfileManager also takes AppDataManager, so both objects here hold the same
        // AppDataManager. ConnectionProfileManager must never come to depend on
        // BluetoothScoManager.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(ConnectionProfileManager.class), qualifier, parameters);
        ConnectionProfileManager connectionProfileManager = (ConnectionProfileManager) obj2;

        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj3;

        // Argument order must match the constructor: Context, then ConnectionProfileManager, then
        // AppDataManager.
        return new BluetoothScoManager(context, connectionProfileManager, appDataManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // The casts throw ClassCastException if the caller passes anything other than a Scope and
        // DefinitionParameters.
        return createBluetoothScoManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
