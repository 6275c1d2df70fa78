/*
 * Entry activity that routes a launch. Promo extras can open the purchase screen, a link_to extra
 * opens a link intent, and anything else goes to the home screen or to the intro, depending on
 * whether the intro is complete. onCreate finishes right after routing unless the purchase screen
 * is showing; in that case it finishes when that screen closes.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.fendetix.radicallyreusable.base.utils.IntentUtils;

import data.PreferencesStore;

import gcm.firebase.MyFirebaseMessagingService;

import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import ui.home.HomeActivity;
import ui.intro.IntroActivity;
import ui.purchase.PurchaseFragment;

public class FirebaseLinkActivity extends AppCompatActivity
{
	private static final String TAG = FirebaseLinkActivity.class.getSimpleName();

	private PreferencesStore userPrefs = KoinJavaComponent.get(PreferencesStore.class);

	private boolean showingPurchase;

	private void routeIntent()
	{
		Intent intent = getIntent();

		if (intent != null && intent.getExtras() != null &&
				(intent.getExtras().containsKey("link_to") ||
						intent.getExtras().containsKey("is_promo")))
		{
			if (intent.hasExtra("is_promo"))
			{
				// Only String-valued extras are copied into the map; values of other types are
				// dropped.
				Map<String, String> data = new HashMap<>();

				Bundle bundle = getIntent().getExtras();

				for (String key : bundle.keySet())
				{
					Object value = bundle.get(key);
					if (value instanceof String)
						data.put(key, (String) value);
				}

				// The purchase screen is shown only when handlePromoMessage returns true; this
				// activity finishes when it closes.
				if (showingPurchase = MyFirebaseMessagingService.handlePromoMessage(this, data))
					PurchaseFragment.show(getSupportFragmentManager(), this::finish);

				// Returning here means is_promo wins when both keys are present, and the link is
				// never opened.
				return;
			}

			String location = intent.getExtras().getString("link_to");

			intent.getExtras().remove("link_to");

			// A missing or empty link starts nothing, so the activity just finishes.
			if (!TextUtils.isEmpty(location))
				startActivity(IntentUtils.getLinkIntent(location));
		}

		else
		{
			if (userPrefs.isIntroCompleted())
			{
				startActivity(new Intent(this, HomeActivity.class));
			}

			else
			{
				startActivity(new Intent(this, IntroActivity.class));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Started link activity..");

		routeIntent();

		// Finishes whatever route was taken, once the purchase screen is closed if it shows.
		if (!showingPurchase)
			finish();
	}
}
