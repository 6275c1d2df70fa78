package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.BluetoothScoManager;
import managers.ConnectionProfileManager;

import data.AppDataManager;

final class ReminderManagerFactory extends m implements kotlin.e.a.m {

    public static final ReminderManagerFactory instance = new ReminderManagerFactory();

    ReminderManagerFactory() {
        super(2);
    }

    /**
     * Returns BluetoothScoManager from Context, ConnectionProfileManager and AppDataManager.
     */
    public final BluetoothScoManager createReminderManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // ConnectionProfileManager also takes AppDataManager, so both objects here hold the same
        // AppDataManager. ConnectionProfileManager must never come to depend on
        // BluetoothScoManager.
        Object obj2 = receiver$0.b(r.a(ConnectionProfileManager.class), qualifier, parameters);
        ConnectionProfileManager connectionProfileManager = (ConnectionProfileManager) obj2;

        Object obj3 = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj3;

        return new BluetoothScoManager(context, connectionProfileManager, appDataManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createReminderManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
