package ui.faq;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import kotlin.collections.ArraysKt;

public final class FaqPresenter extends BasePresenter<FaqView> {

    public final void loadTopics()
    {
        for (FaqTopic topic : FaqTopic.values()) {
            // A new list starts with every answer closed, so no arrow stays turned from before.
            topic.setExpanded(false);
        }
        // The view may be detached, so it is fetched again and null-checked before each call.
        FaqView faqView = getView();
        if (faqView != null) {
            faqView.hideProgress();
        }
        faqView = getView();
        if (faqView != null) {
            faqView.addItems(ArraysKt.toList(FaqTopic.values()));
        }
    }
}
