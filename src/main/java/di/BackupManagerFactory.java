package di;

import android.content.Context;

import data.AppDataManager;

import managers.PermissionChecker;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.SmsUtils;

final class BackupManagerFactory extends m implements kotlin.e.a.m {

    public static final BackupManagerFactory instance = new BackupManagerFactory();

    BackupManagerFactory() {
        super(2);
    }

    /**
     * Returns SmsUtils from Context, AppDataManager and PermissionChecker. NotificationParser
     * depends on SmsUtils, so SmsUtils must never take NotificationParser as an input, or
     * resolution would loop.
     */
    public final SmsUtils createBackupManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        Object obj3 = receiver$0.b(r.a(PermissionChecker.class), qualifier, parameters);
        PermissionChecker permissionChecker = (PermissionChecker) obj3;

        return new SmsUtils(context, appDataManager, permissionChecker);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createBackupManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
