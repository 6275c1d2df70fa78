package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.PermissionChecker;

final class ThemeManagerFactory extends m implements kotlin.e.a.m {

    public static final ThemeManagerFactory instance = new ThemeManagerFactory();

    ThemeManagerFactory() {
        super(2);
    }

    /**
     * Returns PermissionChecker, built from Context alone. SmsUtils, ConnectionProfileManager and
     * DevicesViewModel all resolve this same registration.
     */
    public final PermissionChecker createThemeManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new PermissionChecker(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createThemeManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
