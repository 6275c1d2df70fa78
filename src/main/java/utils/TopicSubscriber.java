package utils;

import com.google.firebase.messaging.FirebaseMessaging;

public class TopicSubscriber {

    public static void updateTrialTopics() {
        // Each call fetches the instance again. The two trial topics use one method and
        // "is_unlocked" uses the other.
        FirebaseMessaging.getInstance().b("trial");
        FirebaseMessaging.getInstance().b("trial_expired");
        FirebaseMessaging.getInstance().a("is_unlocked");
    }

    /** Subscribe to the installed topic
     */
    public static void subscribeInstalledTopic() {
        FirebaseMessaging.getInstance().a("installed");
    }
}
