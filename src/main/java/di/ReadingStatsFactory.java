package di;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.MessageTranslator;
import utils.StringProvider;

import data.AppDataManager;

final class ReadingStatsFactory extends m implements kotlin.e.a.m {

    public static final ReadingStatsFactory instance = new ReadingStatsFactory();

    ReadingStatsFactory() {
        super(2);
    }

    /**
     * Returns MessageTranslator from AppDataManager and StringProvider, with no Context of its
     * own. StringProvider brings RemoteConfigManager with it, so that is built as well.
     */
    public final MessageTranslator createReadingStats(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        Object obj2 = receiver$0.b(r.a(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj2;

        return new MessageTranslator(appDataManager, stringProvider);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createReadingStats((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
