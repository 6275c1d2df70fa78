/*
 * Presenter for the speech screen, typed to SpeechView, with no behavior of its own.
 */
package ui.speech;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public final class SpeechPresenter extends BasePresenter<SpeechView> {
}
