/*
 * View contract for the speech screen that adds nothing beyond BaseView.
 */
package ui.speech;

import com.fendetix.radicallyreusable.base.mvp.core.BaseView;

interface SpeechView extends BaseView {
}
