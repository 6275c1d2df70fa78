/*
 * Koin module body that registers sixteen singletons from the managers and utils packages, each as
 * Kind.Single keyed by its own class, with a null qualifier and an empty dependency list, pointing
 * at a matching factory singleton. Every registration follows the same steps: fetch the registry
 * from receiver$0.a(), fetch options from receiver$0.a(false, false), construct an
 * org.koin.core.b.a_2 definition and pass it to c_2.a. DevicesViewModelFactory and
 * TrialManagerFactory resolve singletons defined here, so this module must be loaded wherever
 * DevicesViewModel or TrialManager are requested.
 */
package di;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.ConnectionProfileManager;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.i.c_2;

import utils.BuildSetup;
import utils.NotificationParser;
import utils.PermissionNotifier;
import utils.RatingNotifier;
import utils.StringProvider;
import utils.MessageTranslator;
import utils.SmsUtils;
import utils.SupportDialog;
import utils.ReadableTextBuilder;
import managers.PermissionChecker;
import managers.PurchaseManager;
import managers.BluetoothScoManager;
import managers.RatingAnalytics;
import managers.RemoteConfigManager;
import managers.audiofocus.AudioFocusController;

final class ManagersModule extends Lambda implements Function1 {

    public static final ManagersModule instance = new ManagersModule();

    ManagersModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        // Declared once and reused by all sixteen definitions, so none of them is qualified; a
        // second definition for one of these classes would need its own qualifier to be looked up
        // separately.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function2 permissionCheckerFactory = PermissionCheckerFactory.instance;
        Definitions defaults = Definitions.INSTANCE;
        // registry and options are fetched anew for each definition rather than reused from the
        // first fetch.
        c_2 registry = receiver$0.a();
        Options options = receiver$0.a(false, false);
        List dependencies = CollectionsKt.emptyList();
        // PermissionChecker is one of three singletons here that DevicesViewModelFactory resolves;
        // as a Single, every DevicesViewModel shares this one instance.
        c_2.a(registry, new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, permissionCheckerFactory, Kind.Single, dependencies, options, null, null, 384, null), false, 2, null);

        Function2 purchaseManagerFactory = PurchaseManagerFactory.instance;
        Definitions defaults2 = Definitions.INSTANCE;
        c_2 registry2 = receiver$0.a();
        Options options2 = receiver$0.a(false, false);
        List dependencies2 = CollectionsKt.emptyList();
        // PurchaseManager, also resolved by DevicesViewModelFactory, is likewise one object shared
        // by every DevicesViewModel in the container.
        c_2.a(registry2, new org.koin.core.b.a_2(registry2, Reflection.getOrCreateKotlinClass(PurchaseManager.class), qualifier, purchaseManagerFactory, Kind.Single, dependencies2, options2, null, null, 384, null), false, 2, null);

        Function2 connectionProfileManagerFactory = ConnectionProfileManagerFactory.instance;
        Definitions defaults3 = Definitions.INSTANCE;
        c_2 registry3 = receiver$0.a();
        Options options3 = receiver$0.a(false, false);
        List dependencies3 = CollectionsKt.emptyList();
        // ConnectionProfileManager is the third input DevicesViewModelFactory takes from this
        // module; without this module loaded, resolving DevicesViewModel fails on these lookups.
        c_2.a(registry3, new org.koin.core.b.a_2(registry3, Reflection.getOrCreateKotlinClass(ConnectionProfileManager.class), qualifier, connectionProfileManagerFactory, Kind.Single, dependencies3, options3, null, null, 384, null), false, 2, null);

        Function2 bluetoothScoManagerFactory = BluetoothScoManagerFactory.instance;
        Definitions defaults4 = Definitions.INSTANCE;
        c_2 registry4 = receiver$0.a();
        Options options4 = receiver$0.a(false, false);
        List dependencies4 = CollectionsKt.emptyList();
        c_2.a(registry4, new org.koin.core.b.a_2(registry4, Reflection.getOrCreateKotlinClass(BluetoothScoManager.class), qualifier, bluetoothScoManagerFactory, Kind.Single, dependencies4, options4, null, null, 384, null), false, 2, null);

        Function2 buildSetupFactory = BuildSetupFactory.instance;
        Definitions defaults5 = Definitions.INSTANCE;
        c_2 registry5 = receiver$0.a();
        Options options5 = receiver$0.a(false, false);
        List dependencies5 = CollectionsKt.emptyList();
        // BuildSetup comes from the utils package but is registered the same way as the managers;
        // lookup goes by class and qualifier, not by package.
        c_2.a(registry5, new org.koin.core.b.a_2(registry5, Reflection.getOrCreateKotlinClass(BuildSetup.class), qualifier, buildSetupFactory, Kind.Single, dependencies5, options5, null, null, 384, null), false, 2, null);

        Function2 ratingAnalyticsFactory = RatingAnalyticsFactory.instance;
        Definitions defaults6 = Definitions.INSTANCE;
        c_2 registry6 = receiver$0.a();
        Options options6 = receiver$0.a(false, false);
        List dependencies6 = CollectionsKt.emptyList();
        // The order of these registrations carries no dependency meaning. Each factory looks up
        // its inputs only when Koin runs it, so a singleton registered later in this method can
        // still be an input to one registered earlier.
        c_2.a(registry6, new org.koin.core.b.a_2(registry6, Reflection.getOrCreateKotlinClass(RatingAnalytics.class), qualifier, ratingAnalyticsFactory, Kind.Single, dependencies6, options6, null, null, 384, null), false, 2, null);

        Function2 messageTranslatorFactory = MessageTranslatorFactory.instance;
        Definitions defaults7 = Definitions.INSTANCE;
        c_2 registry7 = receiver$0.a();
        Options options7 = receiver$0.a(false, false);
        List dependencies7 = CollectionsKt.emptyList();
        c_2.a(registry7, new org.koin.core.b.a_2(registry7, Reflection.getOrCreateKotlinClass(MessageTranslator.class), qualifier, messageTranslatorFactory, Kind.Single, dependencies7, options7, null, null, 384, null), false, 2, null);

        Function2 permissionNotifierFactory = PermissionNotifierFactory.instance;
        Definitions defaults8 = Definitions.INSTANCE;
        c_2 registry8 = receiver$0.a();
        Options options8 = receiver$0.a(false, false);
        List dependencies8 = CollectionsKt.emptyList();
        c_2.a(registry8, new org.koin.core.b.a_2(registry8, Reflection.getOrCreateKotlinClass(PermissionNotifier.class), qualifier, permissionNotifierFactory, Kind.Single, dependencies8, options8, null, null, 384, null), false, 2, null);

        Function2 ratingNotifierFactory = RatingNotifierFactory.instance;
        Definitions defaults9 = Definitions.INSTANCE;
        c_2 registry9 = receiver$0.a();
        Options options9 = receiver$0.a(false, false);
        List dependencies9 = CollectionsKt.emptyList();
        c_2.a(registry9, new org.koin.core.b.a_2(registry9, Reflection.getOrCreateKotlinClass(RatingNotifier.class), qualifier, ratingNotifierFactory, Kind.Single, dependencies9, options9, null, null, 384, null), false, 2, null);

        Function2 stringProviderFactory = StringProviderFactory.instance;
        Definitions defaults10 = Definitions.INSTANCE;
        c_2 registry10 = receiver$0.a();
        Options options10 = receiver$0.a(false, false);
        List dependencies10 = CollectionsKt.emptyList();
        // StringProvider, like every definition in this method, is built by a stateless factory
        // singleton, so the only per-container state is the one instance Koin keeps for it.
        c_2.a(registry10, new org.koin.core.b.a_2(registry10, Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, stringProviderFactory, Kind.Single, dependencies10, options10, null, null, 384, null), false, 2, null);

        Function2 readableTextBuilderFactory = ReadableTextBuilderFactory.instance;
        Definitions defaults11 = Definitions.INSTANCE;
        c_2 registry11 = receiver$0.a();
        Options options11 = receiver$0.a(false, false);
        List dependencies11 = CollectionsKt.emptyList();
        c_2.a(registry11, new org.koin.core.b.a_2(registry11, Reflection.getOrCreateKotlinClass(ReadableTextBuilder.class), qualifier, readableTextBuilderFactory, Kind.Single, dependencies11, options11, null, null, 384, null), false, 2, null);

        Function2 smsUtilsFactory = SmsUtilsFactory.instance;
        Definitions defaults12 = Definitions.INSTANCE;
        c_2 registry12 = receiver$0.a();
        Options options12 = receiver$0.a(false, false);
        List dependencies12 = CollectionsKt.emptyList();
        c_2.a(registry12, new org.koin.core.b.a_2(registry12, Reflection.getOrCreateKotlinClass(SmsUtils.class), qualifier, smsUtilsFactory, Kind.Single, dependencies12, options12, null, null, 384, null), false, 2, null);

        Function2 notificationParserFactory = NotificationParserFactory.instance;
        Definitions defaults13 = Definitions.INSTANCE;
        c_2 registry13 = receiver$0.a();
        Options options13 = receiver$0.a(false, false);
        List dependencies13 = CollectionsKt.emptyList();
        c_2.a(registry13, new org.koin.core.b.a_2(registry13, Reflection.getOrCreateKotlinClass(NotificationParser.class), qualifier, notificationParserFactory, Kind.Single, dependencies13, options13, null, null, 384, null), false, 2, null);

        Function2 supportDialogFactory = SupportDialogFactory.instance;
        Definitions defaults14 = Definitions.INSTANCE;
        c_2 registry14 = receiver$0.a();
        Options options14 = receiver$0.a(false, false);
        List dependencies14 = CollectionsKt.emptyList();
        c_2.a(registry14, new org.koin.core.b.a_2(registry14, Reflection.getOrCreateKotlinClass(SupportDialog.class), qualifier, supportDialogFactory, Kind.Single, dependencies14, options14, null, null, 384, null), false, 2, null);

        Function2 remoteConfigManagerFactory = RemoteConfigManagerFactory.instance;
        Definitions defaults15 = Definitions.INSTANCE;
        c_2 registry15 = receiver$0.a();
        Options options15 = receiver$0.a(false, false);
        List dependencies15 = CollectionsKt.emptyList();
        // RemoteConfigManager is what TrialManagerFactory in BillingModule resolves alongside
        // Context, so TrialManager cannot be built unless this module is loaded into the same Koin
        // container.
        c_2.a(registry15, new org.koin.core.b.a_2(registry15, Reflection.getOrCreateKotlinClass(RemoteConfigManager.class), qualifier, remoteConfigManagerFactory, Kind.Single, dependencies15, options15, null, null, 384, null), false, 2, null);

        Function2 audioFocusControllerFactory = AudioFocusControllerFactory.instance;
        Definitions defaults16 = Definitions.INSTANCE;
        c_2 registry16 = receiver$0.a();
        Options options16 = receiver$0.a(false, false);
        List dependencies16 = CollectionsKt.emptyList();
        // Keyed by the AudioFocusController type, not by either concrete class.
        // AudioFocusControllerFactory decides whether the shared instance is
        // LegacyAudioFocusManager or OreoAudioFocusManager when it builds it. The API level cannot
        // change while the process runs, so that choice holds for the container's life.
        c_2.a(registry16, new org.koin.core.b.a_2(registry16, Reflection.getOrCreateKotlinClass(AudioFocusController.class), qualifier, audioFocusControllerFactory, Kind.Single, dependencies16, options16, null, null, 384, null), false, 2, null);
    }

    @Override
    public Object invoke(Object module) {
        // Casts the argument to the module type and runs define; returning Unit.INSTANCE satisfies
        // the Function1 return type.
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
