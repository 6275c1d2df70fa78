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
    public final BluetoothScoManager createBluetoothScoManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.b(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // ConnectionProfileManager also takes AppDataManager, so both objects here hold the same
        // AppDataManager. ConnectionProfileManager must never come to depend on
        // BluetoothScoManager.
        Object obj2 = receiver$0.b(Reflection.getOrCreateKotlinClass(ConnectionProfileManager.class), qualifier, parameters);
        ConnectionProfileManager connectionProfileManager = (ConnectionProfileManager) obj2;

        Object obj3 = receiver$0.b(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj3;

        return new BluetoothScoManager(context, connectionProfileManager, appDataManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createBluetoothScoManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
