package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.RemoteConfigManager;

import utils.StringProvider;

final class AppSettingsFactory extends m implements kotlin.e.a.m {

    public static final AppSettingsFactory instance = new AppSettingsFactory();

    AppSettingsFactory() {
        super(2);
    }

    /**
     * Returns StringProvider from Context and RemoteConfigManager. PurchaseManager,
     * ConnectionProfileManager and MessageTranslator resolve it, so StringProvider must never take
     * any of those three as an input.
     */
    public final StringProvider createAppSettings(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.b(r.a(RemoteConfigManager.class), qualifier, parameters);
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) obj2;

        return new StringProvider(context, remoteConfigManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createAppSettings((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
