/*
 * Lists the FAQ questions, each pairing a title and an answer string resource, in the order the
 * list shows them.
 */
package ui.faq;

import androidx.annotation.StringRes;

import robj.readit.tomefree.R;

public enum FaqTopic {
    NOT_READING_AT_ALL(R.string.faq_title_not_reading, R.string.faq_text_not_reading),
    APP_NOTIFICATIONS(R.string.faq_title_app_not_reading, R.string.faq_text_apps_not_reading),
    DUPLICATE_SMS(R.string.faq_multi_sms_title, R.string.faq_multi_sms_text),
    BLUETOOTH_WITH_SPEAKER(R.string.faq_bluetooth_and_speaker_title, R.string
            .faq_bluetooth_and_speaker_text),
    CAR_BLUETOOTH(R.string.faq_car_bluetooth_title, R.string.faq_car_bluetooth_text),
    OREO_NOTIFICATION(R.string.faq_oreo_notification_title, R.string.faq_oreo_notification_text);

    private final int titleRes;
    private final int textRes;
    /**
     * Mutable state on an enum constant is shared by every list that shows the topic, which is why
     * loadTopics resets it and the adapter sets it whenever it adds or removes the answer row.
     */
    private boolean expanded;

    FaqTopic(int titleRes, int textRes)
    {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @StringRes
    public int getTextRes()
    {
        return textRes;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    @StringRes
    public int getTitleRes()
    {
        return titleRes;
    }

}
