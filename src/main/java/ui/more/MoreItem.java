/*
 * Lists the entries of the more screen in the order they appear, since the presenter adds values()
 * in declaration order. Each constant carries an icon, title and text resource plus a consent
 * flag. UPGRADE instead takes its icon, title and text from PurchaseManager, and every other
 * string resolves through StringProvider. Both helpers are fetched from Koin as each constant is
 * built, so Koin must be running before MoreItem is first used.
 */
package ui.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import managers.PurchaseManager;

import org.koin.java.KoinJavaComponent;

import robj.readit.tomefree.R;

import ui.home.HomeItem;

import utils.StringProvider;

/**
 * The items that appear in the app's more list
 */
public enum MoreItem implements HomeItem {

    UPGRADE(R.drawable.ic_locked, R.string.more_title_upgrade, R.string.more_text_upgrade, false),
    DUPLICATES(R.drawable.ic_more_dupes, R.string.more_title_duplicates, R.string.more_text_duplicates, false),
    FAQ(R.drawable.ic_more_faq, R.string.more_title_faq, R.string.more_text_faq, false),
    CONTACT_US(R.drawable.ic_message, R.string.more_title_contact, R.string.more_text_contact, false),
    RATE(R.drawable.ic_rate, R.string.more_title_rate, R.string.more_text_rate, false),
    BETA(R.drawable.ic_more_beta, R.string.more_title_beta, R.string.more_text_beta, false),
    CHANGELOG(R.drawable.ic_changelog, R.string.more_title_changelog, R.string.more_text_changelog, false),
    /**
     * The only constant needing consent, so it alone gets a stored on/off state in the presenter's
     * list.
     */
    GDPR(R.drawable.ic_more_analytics, R.string.more_title_gdpr, R.string.more_text_gdpr, true),
    PRIVACY_POLICY(R.drawable.ic_more_privacy_policy, R.string.more_title_privacy_policy,
            R.string.more_text_privacy_policy, false),
    TUTORIAL(R.drawable.ic_help, R.string.more_title_tutorial, R.string.more_text_tutorial, false),
    SHARE(R.drawable.ic_share, R.string.more_title_share, R.string.more_text_share, false),
    MORE_FROM_ME(R.drawable.ic_more_google_play, R.string.more_title_more, R.string.more_text_more, false),
    ABOUT(R.drawable.ic_info, R.string.more_title_about, R.string.more_text_about, false);

    /**
     * Supplies the upgrade item's icon, title and text
     */
    private final PurchaseManager upgradeManager = KoinJavaComponent.get(PurchaseManager.class);

    /**
     * The string retriever
     */
    private final StringProvider stringResolver = KoinJavaComponent.get(StringProvider.class);

    /**
     * The resource ID for this item's icon
     */
    private final int iconRes;

    /**
     * The resource ID for this item's title
     */
    private final int titleRes;

    /**
     * The resource ID for this item's description
     */
    private final int textRes;

    /**
     * If this more item requires user consent
     */
    private final boolean needsConsent;

    MoreItem(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int textRes, boolean needsConsent) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.needsConsent = needsConsent;
    }

    @Override
    public int getIconRes() {
        // UPGRADE ignores its declared icon and asks the purchase manager on each call, so the
        // icon can differ between binds.
        if (this == UPGRADE) {
            return upgradeManager.getLockIcon();
        }
        return iconRes;
    }

    @Override
    public String getTitle() {
        // For UPGRADE the manager returns a string resource ID, which still goes through the
        // string provider.
        return stringResolver.getString(this == UPGRADE ? upgradeManager.getUpgradeTitle() : titleRes);
    }

    @Override
    public String getDescription() {
        if (this == UPGRADE) {
            // Unlike the title, the manager gives the upgrade text as a finished string, so no
            // resource lookup follows.
            return upgradeManager.getUpgradeText();
        }
        return stringResolver.getString(textRes);
    }

    public boolean isNeedsConsent() {
        return needsConsent;
    }
}
