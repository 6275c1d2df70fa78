/*
 * Callbacks that TranslationsPresenter drives beyond the shared list contract: clearing inputs,
 * showing a search result, leaving selection mode, reacting to deletions, and separate search and
 * save progress.
 */
package ui.translations;

import com.fendetix.radicallyreusable.base.list.ListContract;

public interface TranslationsView extends ListContract<TranslationItem> {

    void clearInputs();

    void showSearchResult(String translation);

    void exitSelectionMode();

    void onItemsDeleted();

    void showSearchProgress();

    void hideSearchProgress();

    void showSaveProgress();

    void hideSaveProgress();
}
