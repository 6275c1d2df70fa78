package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.NotificationParser;
import utils.SmsUtils;

import data.AppDataManager;

final class ImportManagerFactory extends m implements kotlin.e.a.m {

    public static final ImportManagerFactory instance = new ImportManagerFactory();

    ImportManagerFactory() {
        super(2);
    }

    /**
     * Returns NotificationParser. Context comes from outside these modules, AppDataManager from
     * DataModule and SmsUtils from ManagersModule.
     */
    public final NotificationParser createImportManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        Object obj3 = receiver$0.b(r.a(SmsUtils.class), qualifier, parameters);
        // SmsUtils resolves AppDataManager as well. Both lookups reach the one Single
        // registration, so NotificationParser and SmsUtils share that AppDataManager.
        SmsUtils backupManager = (SmsUtils) obj3;

        return new NotificationParser(context, appDataManager, backupManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createImportManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
