/*
 * Builds a DataRepository from a Koin scope by resolving the AppDatabase and passing it to the
 * constructor. The scope calls the untyped invoke, which casts its arguments and delegates to
 * createDataRepository.
 */
package di;

import data.DataRepository;
import data.room.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DataRepositoryFactory extends Lambda implements Function2 {

    public static final DataRepositoryFactory instance = new DataRepositoryFactory();

    DataRepositoryFactory() {
        super(2);
    }

    /**
     * Returns DataRepository built on the container's AppDatabase. Resolving it runs
     * DatabaseFactory first if the database has not been built yet.
     */
    public final DataRepository createDataRepository(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // The receiver is checked under the name $receiver, so a null scope is reported with that
        // label.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // The database is the only input, so a missing AppDatabase definition makes this call fail
        // before any DataRepository exists.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), qualifier, parameters);
        AppDatabase db = (AppDatabase) obj;

        return new DataRepository(db);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // Casting here turns a wrongly typed argument into a ClassCastException.
        return createDataRepository((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
