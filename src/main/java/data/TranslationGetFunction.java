/*
 * Binds TranslationDao.getTranslation to one DAO as a Kotlin Function1.
 * DataRepository.getTranslation hands it to ResourceSubscriber, which invokes it with the name and
 * emits the Translation in an Optional.
 */
package data;

import data.room.dao.TranslationDao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import models.Translation;

final class TranslationGetFunction extends FunctionReference implements Function1
{
    public Translation getTranslation(String name)
    {
        return ((TranslationDao)receiver).getTranslation(name);
    }

    TranslationGetFunction(TranslationDao receiver)
    {
        super(1, receiver);
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(TranslationDao.class);
    }

    @Override
    public final String getName()
    {
        return "getTranslation";
    }

    @Override
    public final String getSignature()
    {
        return "getTranslation(Ljava/lang/String;)Lmodels/Translation;";
    }

    @Override
    public Object invoke(Object p1)
    {
        // getOwner, getName and getSignature only describe the target for Kotlin reflection; this
        // method is the one that reaches the DAO.
        return getTranslation((String)p1);
    }
}
