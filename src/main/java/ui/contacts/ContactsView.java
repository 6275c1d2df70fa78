package ui.contacts;

import component.BaseTutorialListFragment;

/**
 * The view for the contacts list. closeScreen is called after a save completes.
 */
interface ContactsView extends BaseTutorialListFragment.TutorialView<Object> {
    void closeScreen();
}
