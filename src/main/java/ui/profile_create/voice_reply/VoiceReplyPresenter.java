/*
 * Presenter with no behavior; it only fills the fragment's MVP base.
 */
package ui.profile_create.voice_reply;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public final class VoiceReplyPresenter extends BasePresenter {
    public VoiceReplyPresenter() {
    }
}
