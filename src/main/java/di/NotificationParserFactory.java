/*
 * Builds a NotificationParser from a Koin scope by resolving Context, AppDataManager and SmsUtils
 * in that order and passing them to its constructor. Resolving SmsUtils may run its own factory,
 * which looks up Context, AppDataManager and PermissionChecker. invoke casts the scope and
 * parameters and delegates to the typed method.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.NotificationParser;
import utils.SmsUtils;

import data.AppDataManager;

final class NotificationParserFactory extends Lambda implements Function2 {

    public static final NotificationParserFactory instance = new NotificationParserFactory();

    NotificationParserFactory() {
        super(2);
    }

    /**
     * Returns NotificationParser. Context comes from outside these modules, AppDataManager from
     * DataModule and SmsUtils from ManagersModule.
     */
    public final NotificationParser createNotificationParser(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definitions; the received
        // DefinitionParameters are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        // SmsUtils's factory takes Context, AppDataManager and PermissionChecker, not
        // NotificationParser, so this lookup does not lead back here.
        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(SmsUtils.class), qualifier, parameters);
        // SmsUtils resolves AppDataManager as well. Both lookups reach the one Single
        // registration, so NotificationParser and SmsUtils share that AppDataManager.
        SmsUtils smsUtils = (SmsUtils) obj3;

        // Constructor order is Context, AppDataManager, SmsUtils.
        return new NotificationParser(context, appDataManager, smsUtils);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createNotificationParser((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
