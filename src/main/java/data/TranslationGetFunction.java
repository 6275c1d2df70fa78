package data;

import data.room.dao.TranslationDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Translation;

/**
 * Wraps TranslationDao.getTranslation for ResourceSubscriber, which wraps whatever it returns in
 * Optional.
 */
final class TranslationGetFunction extends FunctionReference implements Function1
{
    public Translation getTranslation(String name)
    {
        return ((TranslationDao)a).getTranslation(name);
    }

    TranslationGetFunction(TranslationDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer a()
    {
        return Reflection.a(TranslationDao.class);
    }

    @Override
    public final String b()
    {
        return "getTranslation";
    }

    @Override
    public final String c()
    {
        return "getTranslation(Ljava/lang/String;)Lmodels/Translation;";
    }

    @Override
    public Object invoke(Object p1)
    {
        // A non-String argument throws ClassCastException here, which Observable.create reports
        // through onError.
        return getTranslation((String)p1);
    }
}
