/*
 * Moves this device between Firebase Cloud Messaging topics that track trial, unlock and install
 * state.
 */
package utils;

import com.google.firebase.messaging.FirebaseMessaging;

public class TopicSubscriber {

    /**
     * Leaves both trial topics and joins the unlocked topic.
     */
    public static void updateTrialTopics() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("trial");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("trial_expired");
        FirebaseMessaging.getInstance().subscribeToTopic("is_unlocked");
    }

    /** Subscribe to the installed topic
     */
    public static void subscribeInstalledTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("installed");
    }
}
