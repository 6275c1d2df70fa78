package models;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Read settings for one app, stored in the apps table under its package name.
 */
public class App implements component.RecyclerAdapter.Identifiable {
    private String packageName;
    private String label;
    private boolean enabled;
    private boolean hideIcon;
    private boolean ignoreChanges;
    private boolean dictionaryNotify;
    private boolean extended;
    private boolean readTitle;
    private boolean privacy;
    private boolean priority;
    // Set for the default SMS app from the sender's contact; not stored.
    private boolean contactHidden;
    private boolean starredContact;

    public App() {
    }

    public App(String packageName) {
        this.packageName = packageName;
    }

    public App copy() {
        App app = new App(packageName);
        app.label = label;
        app.enabled = enabled;
        app.hideIcon = hideIcon;
        app.ignoreChanges = ignoreChanges;
        app.dictionaryNotify = dictionaryNotify;
        app.extended = extended;
        app.readTitle = readTitle;
        app.privacy = privacy;
        app.priority = priority;
        return app;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label != null ? label : packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return getLabel();
    }

    /**
     * The app's launcher icon at size x size pixels, or null when the package is not installed.
     */
    public Drawable getIcon(Context context, int size) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            icon.setBounds(0, 0, size, size);
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isHideIcon() { return hideIcon; }
    public void setHideIcon(boolean hideIcon) { this.hideIcon = hideIcon; }
    public boolean isIgnoreChanges() { return ignoreChanges; }
    public void setIgnoreChanges(boolean ignoreChanges) { this.ignoreChanges = ignoreChanges; }
    public boolean isDictionaryNotify() { return dictionaryNotify; }
    public void setDictionaryNotify(boolean dictionaryNotify) { this.dictionaryNotify = dictionaryNotify; }
    public boolean isExtended() { return extended; }
    public void setExtended(boolean extended) { this.extended = extended; }
    public boolean isReadTitle() { return readTitle; }
    public void setReadTitle(boolean readTitle) { this.readTitle = readTitle; }
    public boolean isPrivacy() { return privacy; }
    public void setPrivacy(boolean privacy) { this.privacy = privacy; }
    public boolean isPriority() { return priority; }
    public void setPriority(boolean priority) { this.priority = priority; }
    public void setContactHidden(boolean contactHidden) { this.contactHidden = contactHidden; }
    public void setStarredContact(boolean starredContact) { this.starredContact = starredContact; }

    /** Extended reading takes the text shown in the notification's views. */
    public boolean isViewTextEnabled() { return extended; }

    /** Privacy mode leaves out the notification's text. */
    public boolean isBundleTextEnabled() { return !privacy; }

    /** A priority app interrupts what is being read. */
    public boolean isInterruptible() { return priority; }

    @Override
    public boolean equals(Object o) {
        return o instanceof App && java.util.Objects.equals(packageName, ((App) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }

    /** Selection in the app list is keyed by package name. */
    @Override
    public Object getStableId() {
        return packageName;
    }
}
