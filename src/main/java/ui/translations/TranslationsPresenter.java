/*
 * Presenter for the translations screen; it runs repository work on the io scheduler and reports
 * back on the main thread. search looks up one translation and shows the result. saveTranslation
 * validates and stores a name and translation pair, then appends the saved item.
 * deleteTranslations unwraps the selected items and deletes them in one call, and loadTranslations
 * wraps every stored translation as a TranslationItem for the list. Every callback fetches the
 * view again before each call and skips the call when the view is null, because the view may have
 * detached while the work ran.
 */
package ui.translations;

import android.text.TextUtils;

import com.fendetix.radicallyreusable.base.components.Optional;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import models.Translation;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;

public final class TranslationsPresenter extends BasePresenter<TranslationsView> {
    /**
     * The repository comes from Koin when the presenter is constructed, so Koin must be able to
     * supply an AppDataManager by then.
     */
    private final AppDataManager repository = org.koin.java.KoinJavaComponent.get(AppDataManager.class);

    public final void search(String s) {
        TranslationsView view = getView();

        if (view != null)
            view.showSearchProgress();

        // The search progress is hidden in both the success and the error callback, so it does not
        // stay visible after a failure.
        this.repository.getTranslationOptional(s).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribe((Consumer) (new Consumer() {
            public final void onSuccess(Optional<Translation> it) {
                TranslationsView view = getView();
                if (view != null) {
                    view.hideSearchProgress();
                }

                // An empty Optional clears the shown result with null and then reports that no
                // translation was found.
                if (!it.isEmpty()) {
                    view = getView();
                    if (view != null) {
                        // it.get() is the stored Translation, and the text from its getTranslation
                        // is what the view shows.
                        view.showSearchResult(it.get().getTranslation());
                    }
                } else {
                    view = getView();
                    if (view != null) {
                        view.showSearchResult((String) null);
                    }

                    view = getView();
                    if (view != null) {
                        view.showMessage(R.string.error_translation_not_found);
                    }
                }

            }

            @Override
            public void accept(Object o) {
                onSuccess((Optional) o);
            }
        }), (Consumer) (new Consumer() {
            public final void onError(Throwable it) {

                // Errors are printed and turned into a generic message rather than rethrown, so
                // the subscription ends quietly.
                it.printStackTrace();

                TranslationsView view = getView();
                if (view != null) {
                    view.hideSearchProgress();
                }

                view = getView();
                if (view != null) {
                    view.showMessage(R.string.error_unknown);
                }

            }

            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }
        }));
    }

    public final void saveTranslation(String name, String translation) {
        // Both fields must be non-null and non-empty; for example, name "hello" with translation
        // "" shows error_translation_empty, and the repository is never called.
        if (!(name != null ? TextUtils.isEmpty((CharSequence)name) ^ true : false) || !(translation != null ? TextUtils.isEmpty((CharSequence)translation) ^ true : false)) {
            TranslationsView view = getView();
            if (view != null) {
                view.showMessage(R.string.error_translation_empty);
            }

        } else {
            TranslationsView view = getView();
            if (view != null) {
                view.showSaveProgress();
            }

            // The emitted Translation becomes a new list item. On success the steps run in order:
            // hide progress, clear inputs, add the item, then confirm.
            this.repository.addOrUpdateTranslation(name, translation).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribe((Consumer) (new Consumer() {
                public final void onSuccess(Translation it) {
                    TranslationsView view = getView();
                    if (view != null) {
                        view.hideSaveProgress();
                    }

                    view = getView();
                    if (view != null) {
                        view.clearInputs();
                    }

                    view = getView();
                    if (view != null) {
                        view.addItem(new TranslationItem(it));
                    }

                    view = getView();
                    if (view != null) {
                        view.showMessage(R.string.translation_saved);
                    }
                }

                @Override
                public void accept(Object o) {
                    onSuccess((Translation) o);
                }
            }), (Consumer) (new Consumer() {
                public final void onError(Throwable it) {

                    it.printStackTrace();

                    TranslationsView view = getView();
                    if (view != null) {
                        view.hideSaveProgress();
                    }

                    view = getView();
                    if (view != null) {
                        view.showMessage(R.string.error_unknown);
                    }
                }

                @Override
                public void accept(Object o) {
                    onError((Throwable) o);
                }
            }));
        }
    }

    public final void deleteTranslations(List<TranslationItem> selectedItems) {
        TranslationsView view = getView();
        if (view != null) {
            view.showProgressDialog(R.string.progress_deleting);
        }

        // The item list is split into single items, each is unwrapped to its Translation, and the
        // results are gathered back into one list for deleteTranslations, so the repository gets
        // one call per batch; for three selected items it receives a list of three translations.
        Observable.just(selectedItems).flatMapIterable((Function) ItemListIdentity.INSTANCE).map((Function) ItemToTranslation.INSTANCE).toList().toObservable().flatMap((Function) (new Function() {
            public final io.reactivex.Observable deleteItems(List it) {
                return TranslationsPresenter.this.repository.deleteTranslations(it);
            }

            @Override
            public Object apply(Object o) {
                return deleteItems((List) o);
            }
        })).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribe((Consumer) (new Consumer() {
            // On success the view removes the deleted rows and leaves selection mode before the
            // confirmation message is shown.
            public final void onSuccess(Boolean it) {
                TranslationsView view = getView();

                if (view != null) {
                    view.hideProgressDialog();
                }

                view = getView();
                if (view != null) {
                    view.onItemsDeleted();
                    view.exitSelectionMode();
                }

                view = getView();
                if (view != null) {
                    view.showMessage(R.string.translations_deleted);
                }
            }

            @Override
            public void accept(Object o) {
                onSuccess((Boolean) o);
            }
        }), (Consumer) (new Consumer() {
            public final void onError(Throwable it) {

                it.printStackTrace();

                TranslationsView view = getView();

                if (view != null) {
                    view.hideProgressDialog();
                }

                view = getView();
                if (view != null) {
                    view.showMessage(R.string.error_unknown);
                }
            }

            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }
        }));

        // This runs right after subscribing, so selection mode ends before the deletion finishes,
        // whether the deletion later succeeds or fails.
        view = getView();
        if (view != null) {
            view.exitSelectionMode();
        }
    }

    public final void loadTranslations() {
        TranslationsView view = getView();
        if (view != null) {
            // The empty state is shown first and replaced once the items arrive; progress is
            // hidden on both success and error.
            view.showEmpty();
        }

        // getAllTranslations must emit a list. flatMapIterable splits it, TranslationToItem wraps
        // each element, and toList gathers one list once the source completes, so the view
        // receives all items in a single addItems call.
        this.repository.getAllTranslations().flatMapIterable((Function) TranslationListCast.INSTANCE).map((Function) TranslationToItem.INSTANCE).toList().toObservable().subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainThreadScheduler()).subscribe((Consumer) (new Consumer() {
            public final void onSuccess(List<TranslationItem> translations) {

                TranslationsView view = getView();
                if (view != null) {
                    view.hideProgress();
                }

                view = getView();
                if (view != null) {
                    view.addItems(translations);
                }
            }

            @Override
            public void accept(Object o) {
                onSuccess((List) o);
            }
        }), (Consumer) (new Consumer() {
            public final void onError(Throwable it) {

                it.printStackTrace();

                // On failure the message is shown before progress is hidden, and no items are
                // added.
                TranslationsView view = getView();
                if (view != null) {
                    view.showMessage(R.string.error_unknown);
                }

                view = getView();
                if (view != null) {
                    view.hideProgress();
                }

            }

            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }
        }));
    }
}
