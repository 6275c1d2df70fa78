package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.ReadableTextBuilder;

final class FileSystemFactory extends m implements kotlin.e.a.m {

    public static final FileSystemFactory instance = new FileSystemFactory();

    FileSystemFactory() {
        super(2);
    }

    /**
     * Returns ReadableTextBuilder, which needs only Context. No factory in these modules resolves
     * it, so it is built only when something outside them requests it.
     */
    public final ReadableTextBuilder createFileSystem(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new ReadableTextBuilder(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createFileSystem((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
