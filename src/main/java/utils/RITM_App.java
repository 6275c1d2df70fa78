/*
 * Application subclass that wires app-wide startup: onCreate installs a global RxJava error
 * handler, configures Koin with the app's modules, initialises Firebase, starts remote config
 * whose callback starts the trial, and applies the stored privacy consent to crash reporting and
 * analytics. Every dependency is fetched from the Koin root scope by class, with no qualifier or
 * parameters, so these lookups depend on initKoin having run first.
 */
package utils;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;

import data.PreferencesStore;
import di.AppModules;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import managers.CrashReporter;
import managers.RatingAnalytics;
import managers.RemoteConfigManager;
import managers.TrialManager;
import ui.more.MoreItem;

public final class RITM_App extends MultiDexApplication {

    private final void startTrial() {
        // Resolves TrialManager from the root scope on each call rather than holding it in a
        // field.
        TrialManager trialManager = (TrialManager) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(TrialManager.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
        trialManager.startTrial();
    }

    private final void installErrorHandler() {
        // Replaces any handler previously set on RxJavaPlugins; RxJava sends here errors it could
        // not deliver to a subscriber.
        RxJavaPlugins.setErrorHandler((Consumer) (new Consumer() {
            public final void handleError(Throwable e) {
                // An UndeliverableException wraps the real failure; only a non-null cause is
                // reported, so a wrapper without a cause is dropped.
                if (e instanceof UndeliverableException) {
                    Throwable cause = e.getCause();
                    CrashReporter crashReporter = (CrashReporter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(RITM_App.this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CrashReporter.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
                    if (cause != null) {
                        crashReporter.logException(cause);
                    }

                } else {
                    // Any other error goes to the current thread's uncaught exception handler; if
                    // that returns null the error is dropped.
                    Thread thread = Thread.currentThread();
                    java.lang.Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                    }
                }
            }

            @Override
            public void accept(Object error) {
                this.handleError((Throwable) error);
            }
        }));
    }

    /**
     * startTrial runs only from the callback passed to remoteConfigManager.initialize. The
     * trial therefore starts only when that callback is invoked.
     */
    private final void initRemoteConfig() {
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RemoteConfigManager.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
        // StartupRunner adapts startTrial to Kotlin's zero-argument Function0; invoke returns
        // Unit.INSTANCE as that interface expects.
        final class StartupRunner extends Lambda implements Function0 {
            StartupRunner() {
                super(0);
            }

            public final void run() {
                RITM_App.this.startTrial();
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }
        }

        remoteConfigManager.initialize((Function0) new StartupRunner());
    }

    private final void initKoin() {
        // KoinConfig is a one-argument Function1: configure passes the received application object
        // and this RITM_App to org.koin.android.a.b.a_2.a, then gives the five module sets from
        // AppModules to application.a.
        final class KoinConfig extends Lambda implements Function1 {
            KoinConfig() {
                super(1);
            }

            public final void configure(org.koin.core.b_2 application) {
                org.koin.android.a.b.a_2.a(application, (Context) RITM_App.this);
                application.a(AppModules.instance.getDataModule(), AppModules.instance.getManagersModule(), AppModules.instance.getDevicesModule(), AppModules.instance.getViewModelModule(), AppModules.instance.getBillingModule());
            }

            @Override
            public Object invoke(Object application) {
                this.configure((org.koin.core.b_2) application);
                return Unit.INSTANCE;
            }
        }

        // KoinConfig is the only configuration supplied, so its module list must define every
        // class looked up elsewhere in this class.
        org.koin.core.a.a_2.a(null, (Function1) (new KoinConfig()), 1, null);
    }

    /**
     * Reads the GDPR preference once and gives the same value to crash reporting and analytics, so
     * both are on or off together; being public, it can be rerun to reapply a changed preference.
     */
    public final void applyConsent() {
        PreferencesStore preferencesStore = (PreferencesStore) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(PreferencesStore.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
        boolean consentGiven = preferencesStore.isEnabled(MoreItem.GDPR);
        CrashReporter crashReporter = (CrashReporter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(CrashReporter.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
        crashReporter.setCrashlyticsEnabled(consentGiven);
        RatingAnalytics ratingAnalytics = (RatingAnalytics) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(RatingAnalytics.class), (org.koin.core.qualifier.Qualifier) null, (Function0) null);
        ratingAnalytics.setAnalyticsEnabled(consentGiven);
    }

    /**
     * The error handler is installed first so RxJava errors raised during startup reach it. Koin
     * must start before initRemoteConfig and applyConsent, because both look up classes from its
     * modules.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.installErrorHandler();
        this.initKoin();
        FirebaseApp.initializeApp(this);
        this.initRemoteConfig();
        this.applyConsent();
    }
}
