package gcm.firebase;

import android.content.Context;

import com.fendetix.firebasemessagingutils.Promo;

import java.util.Map;

/**
 * Handles the app's push messages. Firebase Cloud Messaging is not served here; the launcher hands
 * a tapped push's data to handlePromoMessage.
 */
public class MyFirebaseMessagingService {

    /**
     * True when the data holds a promo (offer_code and ttl) that has not expired, so the caller
     * shows the purchase screen.
     */
    public static boolean handlePromoMessage(Context context, Map<String, String> data) {
        Promo promo = Promo.createFromData(data.get("title"), data.get("message"), data);
        return promo != null && !promo.isExpired();
    }
}
