/*
 * Calls HomePresenter makes on the home screen, beyond the list contract it extends.
 */
package ui.home;

import com.fendetix.radicallyreusable.base.list.ListContract;

interface HomeView extends ListContract {

    void hideMessage();

    void showMessage(int message);

    void showTrialExpired(String message);

    void showPurchaseSuccess();
}
