/*
 * Builds SmsUtils from a Koin scope by resolving Context, AppDataManager and PermissionChecker in
 * that order and passing them to its constructor. invoke is the untyped Function2 entry the scope
 * calls; it casts its arguments and delegates to createSmsUtils.
 */
package di;

import android.content.Context;

import data.AppDataManager;

import managers.PermissionChecker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.SmsUtils;

final class SmsUtilsFactory extends Lambda implements Function2 {

    public static final SmsUtilsFactory instance = new SmsUtilsFactory();

    SmsUtilsFactory() {
        super(2);
    }

    /**
     * Returns SmsUtils from Context, AppDataManager and PermissionChecker. NotificationParser
     * depends on SmsUtils, so SmsUtils must never take NotificationParser as an input, or
     * resolution would loop.
     */
    public final SmsUtils createSmsUtils(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Null checks run before the first lookup, so a null argument builds nothing.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definition of each type; the received
        // DefinitionParameters are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // If AppDataManager is created here, its factory first resolves Context, PreferencesStore
        // and DataRepository.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        // PermissionChecker's factory needs only Context.
        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, parameters);
        PermissionChecker permissionChecker = (PermissionChecker) obj3;

        // Constructor order is Context, AppDataManager, PermissionChecker.
        return new SmsUtils(context, appDataManager, permissionChecker);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createSmsUtils((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
