/*
 * Koin module body for the persistence layer. define registers AppDatabase, DataRepository,
 * PreferencesStore and AppDataManager, in that order, each as Kind.Single keyed by its class with
 * no qualifier and backed by the matching factory singleton. define only hands the factory objects
 * over and never calls them itself. invoke is the Function1 bridge that casts the module argument,
 * runs define and returns Unit.
 */
package di;

import data.AppDataManager;
import data.DataRepository;
import data.PreferencesStore;
import data.room.AppDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.i.c_2;

final class DataModule extends Lambda implements Function1 {

    public static final DataModule instance = new DataModule();

    DataModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        Function2 databaseFactory = DatabaseFactory.instance;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions defaults = Definitions.INSTANCE;
        c_2 registry = receiver$0.a();
        Options options = receiver$0.a(false, false);
        List dependencies = CollectionsKt.emptyList();
        // Single means one AppDatabase per Koin container, so every component resolving it shares
        // the Room database built by DatabaseFactory rather than opening its own.
        c_2.a(registry, new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(AppDatabase.class), qualifier, databaseFactory, Kind.Single, dependencies, options, null, null, 384, null), false, 2, null);

        Function2 dataRepositoryFactory = DataRepositoryFactory.instance;
        Definitions defaults2 = Definitions.INSTANCE;
        c_2 registry2 = receiver$0.a();
        Options options2 = receiver$0.a(false, false);
        List dependencies2 = CollectionsKt.emptyList();
        // Registration order does not set construction order: each factory looks up its own inputs
        // from the scope only when Koin runs it, after this method has finished.
        c_2.a(registry2, new org.koin.core.b.a_2(registry2, Reflection.getOrCreateKotlinClass(DataRepository.class), qualifier, dataRepositoryFactory, Kind.Single, dependencies2, options2, null, null, 384, null), false, 2, null);

        Function2 preferencesStoreFactory = PreferencesStoreFactory.instance;
        Definitions defaults3 = Definitions.INSTANCE;
        c_2 registry3 = receiver$0.a();
        Options options3 = receiver$0.a(false, false);
        List dependencies3 = CollectionsKt.emptyList();
        // PreferencesStore is defined once here with a null qualifier; every unqualified lookup of
        // PreferencesStore receives this single instance.
        c_2.a(registry3, new org.koin.core.b.a_2(registry3, Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, preferencesStoreFactory, Kind.Single, dependencies3, options3, null, null, 384, null), false, 2, null);

        Function2 appDataManagerFactory = AppDataManagerFactory.instance;
        Definitions defaults4 = Definitions.INSTANCE;
        c_2 registry4 = receiver$0.a();
        Options options4 = receiver$0.a(false, false);
        List dependencies4 = CollectionsKt.emptyList();
        // All four definitions in this module share the same null qualifier local and a fresh
        // empty dependency list.
        c_2.a(registry4, new org.koin.core.b.a_2(registry4, Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, appDataManagerFactory, Kind.Single, dependencies4, options4, null, null, 384, null), false, 2, null);
    }

    @Override
    public Object invoke(Object module) {
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
