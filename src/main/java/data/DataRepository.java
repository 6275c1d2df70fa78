/*
 * Exposes the app database to callers as RxJava streams built from its DAOs. List reads return a
 * DAO's getAll or filtered Flowable. Single lookups wrap the result in an Optional via
 * ResourceSubscriber. Saves and deletes become Observable<Boolean> through BooleanSubscriber or
 * BooleanListSubscriber and RxHelper.emitBooleanValue. Existence checks run a count query inline
 * and emit whether it is above zero. Every stream goes through FlowableRules or ObservableRules,
 * so it yields one item and is subscribed on the io scheduler, and each Observable here runs its
 * DAO call only when subscribed, once per subscription.
 */
package data;

import com.fendetix.radicallyreusable.base.components.Optional;

import data.room.AppDatabase;
import data.room.dao.AppDao;
import data.room.dao.ContactDao;
import data.room.dao.RuleDao;
import data.room.dao.TranslationDao;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KFunction;

import models.App;
import models.Contact;
import models.Profile;
import models.Trigger;
import models.Translation;

public final class DataRepository
{
    /**
     * Source of every DAO; it is set once in the constructor and never null-checked, so a null
     * database fails on the first method call or, for the existence checks, on subscription.
     */
    private final AppDatabase database;
    /**
     * One RxHelper is shared by every method here and by the subscriber classes, which reach
     * emitBoolean through DataRepository.helper; the null only selects the constructor that takes
     * a DefaultConstructorMarker.
     */
    public static final RxHelper helper = new RxHelper(null);

    public DataRepository(AppDatabase database)
    {
        this.database = database;
    }

    public final AppDatabase getDatabase()
    {
        return database;
    }

    /**
     * Composing FlowableRules keeps only the first profile list from getAll and then completes, so
     * a caller that needs fresh data must subscribe again.
     */
    public final Flowable<List<Profile>> getProfiles()
    {
        RuleDao profileDao = database.profileDao();

        Flowable<List<Profile>> flowable = profileDao.getAll()
                .compose(RxHelper.applyFlowableRules(helper));

        return flowable;
    }

    /**
     * trigger.name() is evaluated when this method is called, so a null trigger throws
     * NullPointerException before any stream exists; the resulting string is what findAllByPackage
     * matches.
     */
    public final Flowable<List<Profile>> getProfilesByTrigger(Trigger trigger)
    {
        return database.profileDao().findAllByPackage(trigger.name())
                .compose(RxHelper.applyFlowableRules(helper));
    }

    public final Observable<Optional<Contact>> getContact(long id)
    {
        // The long id is autoboxed to Long when passed as Object, and ContactGetFunction.invoke
        // unboxes it through Number.longValue.
        return RxHelper.resourceOf(helper,id, new ContactGetFunction(database.contactDao()));
    }

    public final Observable<Boolean> deleteProfile(String name)
    {
        // The DAO is fetched now, but its delete runs only on subscription, on the io scheduler.
        return RxHelper.booleanOf(helper,name, new ProfileDeleteFunction(database.profileDao()));
    }

    public final Observable<Boolean> deleteProfiles(List<Profile> list)
    {
        // Profiles are removed through RuleDao.deleteAll, whose int count goes through
        // emitBooleanValue's Integer branch.
        return RxHelper.booleanListOf(helper, list, new ProfileDeleteAllFunction(database.profileDao()));
    }

    public final Observable<Boolean> saveProfile(Profile profile)
    {
        // The cast only narrows the raw Observable from booleanOf; the Long id from insertOrUpdate
        // decides the Boolean, so an id of 7 gives true.
        return (Observable<Boolean>)RxHelper.booleanOf(helper,profile, new ProfileInsertOrUpdateFunction(database.profileDao()));
    }

    public final Observable<Boolean> saveTranslation(Translation translation)
    {
        // Follows the same path as saveProfile, but through TranslationDao.insertOrUpdate.
        return RxHelper.booleanOf(helper,translation, new TranslationInsertOrUpdateFunction(database.translationDao()));
    }

    public final Flowable<List<App>> getApps()
    {
        // As with getProfiles, only the first App list is delivered, subscribed on the io
        // scheduler.
        AppDao appDao = database.appDao();

        Flowable<List<App>> flowable = appDao.getAll()
                .compose(RxHelper.applyFlowableRules(helper));

        return flowable;
    }

    public final Observable<Boolean> saveApps(List<? extends App> apps)
    {
        // The long array from insertOrUpdateAll goes through emitBooleanValue's long[] branch.
        return RxHelper.booleanListOf(helper,apps, new AppInsertOrUpdateAllFunction(database.appDao()));
    }

    public final Observable<Optional<Profile>> getProfile(String name)
    {
        // Emits one Optional<Profile> per subscription unless the subscriber disposes first or the
        // lookup fails.
        return RxHelper.resourceOf(helper,name, new ProfileGetFunction(database.profileDao()));
    }

    /**
     * Unlike the function-based methods, this fetches the DAO inside subscribe, so both
     * profileDao() and countByPackage run at subscription time; a count of 0 emits false and a
     * count of 3 emits true.
     */
    public final Observable<Boolean> hasProfilesWithTrigger(final Trigger trigger)
    {
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe()
                {
                    @Override
                    public final void subscribe(ObservableEmitter e)
                    {
                        // This call sits outside the try, so a failure here leaves subscribe by
                        // exception rather than through the onError below.
                        int value = database
                                .profileDao()
                                .countByPackage(trigger.name());

                        // A subscriber that disposed while the count ran receives nothing. No
                        // onComplete is sent here; take(1) in ObservableRules ends the stream
                        // after the Boolean.
                        if (!e.isDisposed())
                        {
                            boolean exists = value > 0;
                            try
                            {
                                e.onNext(Boolean.valueOf(exists));
                            } catch (Exception exception)
                            {
                                exception.printStackTrace();
                                e.onError(exception);
                            }
                        }
                    }
                })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Observable<Boolean> deleteApps(List<? extends App> apps)
    {
        // Passes the list through booleanOf rather than booleanListOf; both subscribers invoke the
        // function with the list unchanged, so the result still reaches emitBooleanValue as an
        // Integer count.
        return RxHelper.booleanOf(helper,apps, new AppDeleteAllFunction(database.appDao()));
    }

    public final Observable<Optional<App>> getApp(String id)
    {
        // The id string is what AppGetFunction passes on to AppDao.getApp.
        return RxHelper.resourceOf(helper,id, new AppGetFunction(database.appDao()));
    }

    public final Flowable<List<Contact>> getContacts()
    {
        ContactDao contactDao = database.contactDao();

        // Only the first contact list is delivered before the stream completes.
        Flowable<List<Contact>> flowable = contactDao.getAll()
                .compose(RxHelper.applyFlowableRules(helper));

        return flowable;
    }

    public final Observable<Boolean> hasSmsContacts()
    {
        // Has the same shape as hasProfilesWithTrigger but counts with ContactDao.countSms; it
        // emits true when that count is at least 1.
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe()
                {
                    @Override
                    public final void subscribe(ObservableEmitter e)
                    {
                        int value = database
                                .contactDao()
                                .countSms();

                        if (!e.isDisposed())
                        {
                            boolean exists = value > 0;
                            try
                            {
                                e.onNext(Boolean.valueOf(exists));
                            } catch (Exception exception)
                            {
                                exception.printStackTrace();
                                e.onError(exception);
                            }
                        }
                    }
                })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Observable<Optional<Translation>> getTranslation(String name)
    {
        // Emits one Optional<Translation> per subscription, from
        // TranslationDao.getTranslation(name).
        return RxHelper.resourceOf(helper,name, new TranslationGetFunction(database.translationDao()));
    }

    public final Observable<Boolean> saveContacts(List<? extends Contact> contacts)
    {
        // Saves via ContactDao.insertOrUpdateAll; the returned long array decides the Boolean in
        // emitBooleanValue.
        return RxHelper.booleanListOf(helper,contacts, new ContactInsertOrUpdateAllFunction(database.contactDao()));
    }

    /**
     * Uses countIncomingCalls. For the total row count, see hasAnyContacts.
     */
    public final Observable<Boolean> hasIncomingCallContacts()
    {
        // Emits true when countIncomingCalls returns 1 or more, and false for 0.
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe()
                {
                    @Override
                    public final void subscribe(ObservableEmitter e)
                    {
                        int value = database
                                .contactDao()
                                .countIncomingCalls();

                        if (!e.isDisposed())
                        {
                            boolean exists = value > 0;
                            try
                            {
                                e.onNext(Boolean.valueOf(exists));
                            } catch (Exception exception)
                            {
                                exception.printStackTrace();
                                e.onError(exception);
                            }
                        }
                    }
                })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Observable<Boolean> deleteContacts(List<? extends Contact> contacts)
    {
        // ContactDeleteAllFunction boxes the count explicitly with Integer.valueOf; the Boolean
        // comes from emitBooleanValue's Integer branch.
        return RxHelper.booleanOf(helper,contacts, new ContactDeleteAllFunction(database.contactDao()));
    }

    public final Observable<Boolean> hasProfiles()
    {
        // Counts every profile row with countAll; an empty table gives 0 and emits false.
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe()
            {
                @Override
                public final void subscribe(ObservableEmitter e)
                {
                    int value = database
                            .profileDao()
                            .countAll();

                    if (!e.isDisposed())
                    {
                        boolean exists = value > 0;
                        try
                        {
                            e.onNext(Boolean.valueOf(exists));
                        } catch (Exception exception)
                        {
                            exception.printStackTrace();
                            e.onError(exception);
                        }
                    }
                }
            })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Observable<Boolean> saveTranslations(List<? extends Translation> translations)
    {
        // Batch counterpart of saveTranslation, using insertOrUpdateAll and emitBooleanValue's
        // long[] branch.
        return RxHelper.booleanListOf(helper,translations, new TranslationInsertOrUpdateAllFunction(database.translationDao()));
    }

    public final Observable<Boolean> hasEnabledProfiles()
    {
        // Emits true when countEnabled returns at least 1.
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe()
            {
                @Override
                public final void subscribe(ObservableEmitter e)
                {
                    int value = database
                            .profileDao()
                            .countEnabled();

                    if (!e.isDisposed())
                    {
                        boolean exists = value > 0;
                        try
                        {
                            e.onNext(Boolean.valueOf(exists));
                        } catch (Exception exception)
                        {
                            exception.printStackTrace();
                            e.onError(exception);
                        }
                    }
                }
            })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Observable<Boolean> deleteTranslations(List<? extends Translation> translations)
    {
        // Like deleteApps, this sends the list through booleanOf; TranslationDeleteAllFunction
        // returns the count as an Integer.
        return RxHelper.booleanOf(helper,translations, new TranslationDeleteAllFunction(database.translationDao()));
    }

    public final Observable<Boolean> hasAnyContacts()
    {
        // Counts all contact rows with countAll; here onNext relies on autoboxing, which yields
        // the same Boolean as the Boolean.valueOf calls in the other checks.
        Observable<Boolean> observable = Observable
                .create(new ObservableOnSubscribe() {
                    @Override
                    public final void subscribe(ObservableEmitter e)
                    {
                        int value = database
                                .contactDao()
                                .countAll();

                        if (!e.isDisposed())
                        {
                            boolean exists = value > 0;
                            try
                            {
                                e.onNext(exists);
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                                e.onError(exception);
                            }
                        }
                    }
                })
                .compose(RxHelper.applyObservableRules(helper));

        return observable;
    }

    public final Flowable<List<Translation>> getTranslations()
    {
        TranslationDao translationDao = database.translationDao();

        // Only the first translation list is delivered, subscribed on the io scheduler.
        Flowable<List<Translation>> flowable = translationDao.getAll()
                .compose(RxHelper.applyFlowableRules(helper));

        return flowable;
    }

    /**
     * Turns a one-argument Kotlin function reference and its argument into an Observable with
     * ObservableRules applied. Its public static methods take the helper as their first argument
     * and forward to private instance methods; that is how DataRepository and the subscriber
     * classes reach them.
     */
    public static final class RxHelper
    {
        private <T, R> Observable<Optional<R>> resourceObservable(T valueToPass, KFunction<? extends R> function)
        {
            // The cast to Observable<Optional<R>> is unchecked; the elements are whatever
            // ResourceSubscriber emits, an Optional around the function's result.
            Observable observable = Observable
                    .create(new ResourceSubscriber(function, valueToPass))
                    .compose(observableRules());

            return (Observable<Optional<R>>)observable;
        }

        private <T> Observable<Boolean> booleanObservable(T valueToPass, KFunction<?> function)
        {
            Observable<Boolean> observable = Observable
                    .create(new BooleanSubscriber(function, valueToPass))
                    .compose(observableRules());

            return observable;
        }

        private <T> Observable<Boolean> booleanListObservable(List<? extends T> valueToPass, KFunction<?> function)
        {
            // The list is stored as given and read only at subscription, so changes made to it
            // before subscribing are what the DAO sees.
            Observable<Boolean> observable = Observable
                    .create(new BooleanListSubscriber(function, valueToPass))
                    .compose(observableRules());

            return observable;
        }

        /**
         * Static entry point that BooleanSubscriber and BooleanListSubscriber use through
         * DataRepository.helper.
         */
        public static void emitBoolean(RxHelper helper,Object result, ObservableEmitter<Boolean> e)
        {
            helper.emitBooleanValue(result,e);
        }

        // Row ids and counts above -1 mean success; any other result counts as success too
        private void emitBooleanValue(Object result, ObservableEmitter<Boolean> e)
        {
            // If the subscriber has disposed, the result is dropped, although the DAO write has
            // already happened.
            if (e.isDisposed())
            {
                return;
            }
            else
            {
                try
                {
                    // The checks run in the order Long, long[], Integer. For example, Long 12
                    // gives true, Long -1 gives false, and Integer 0 from a delete gives true.
                    if (result instanceof Long)
                    {
                        boolean flag = (((Number) result).longValue() > -1) ? true : false;
                        e.onNext(flag);
                    }
                    else if (result instanceof long[])
                    {
                        boolean flag = (((long[]) result).length > -1) ? true : false;
                        e.onNext(flag);
                    }
                    else if (result instanceof Integer)
                    {
                        boolean flag = (((Number) result).intValue() > -1) ? true : false;
                        e.onNext(flag);
                    }
                    else
                    {
                        e.onNext(true);
                    }
                } catch (Exception exception)
                {
                    // Only failures raised by onNext itself land here; they are printed and then
                    // forwarded as onError.
                    exception.printStackTrace();
                    e.onError(exception);
                }
            }
        }

        /**
         * These forwarders let code outside RxHelper reach the private builders; their raw types
         * leave argument and result types unchecked.
         */
        public static Observable resourceOf(RxHelper helper,Object object, KFunction function)
        {
            return helper.resourceObservable(object,function);
        }

        public static Observable booleanOf(RxHelper helper,Object object, KFunction function)
        {
            return helper.booleanObservable(object,function);
        }

        public static Observable booleanListOf(RxHelper helper,List objects, KFunction function)
        {
            return helper.booleanListObservable(objects,function);
        }

        private final <T> ObservableTransformer<T, T> observableRules()
        {
            // One instance serves every element type through an unchecked cast, which the raw
            // transformer permits because take and subscribeOn never inspect elements.
            return (ObservableTransformer<T, T>) ObservableRules.instance;
        }

        private final <T> FlowableTransformer<T, T> flowableRules()
        {
            return (FlowableTransformer<T, T>) FlowableRules.instance;
        }

        public static ObservableTransformer applyObservableRules(RxHelper helper)
        {
            // Used by the inline existence checks in DataRepository.
            return helper.observableRules();
        }

        public static FlowableTransformer applyFlowableRules(RxHelper helper)
        {
            return helper.flowableRules();
        }

        /**
         * Reached only through the marker constructor below.
         */
        private RxHelper() {}

        public RxHelper(DefaultConstructorMarker marker)
        {
            // The marker is ignored, and DataRepository passes null.
            this();
        }

    }
}
