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
    // One field per box of the row; the row's binding reaches them under its own names below.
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

    /** The row binding's names: its slots 6, 5, 7 and 8 are the extended, title, privacy and priority boxes. */
    public boolean isEnabled() { return extended; }
    public void setEnabled(boolean enabled) { this.extended = enabled; }
    public boolean isHideIcon() { return readTitle; }
    public void setHideIcon(boolean hideIcon) { this.readTitle = hideIcon; }
    public boolean isIgnoreChanges() { return privacy; }
    public void setIgnoreChanges(boolean ignoreChanges) { this.privacy = ignoreChanges; }
    public boolean isDictionaryNotify() { return priority; }
    public void setDictionaryNotify(boolean dictionaryNotify) { this.priority = dictionaryNotify; }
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

    /** The extras' title is read only with the title box ticked. */
    public boolean isBundleTextEnabled() { return readTitle; }

    /** A priority app interrupts what is being read. */
    public boolean isInterruptible() { return priority; }

    /** The same package with the same stored flags. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof App)) return false;
        App app = (App) o;
        return java.util.Objects.equals(packageName, app.packageName) && readTitle == app.readTitle
                && extended == app.extended && privacy == app.privacy && priority == app.priority;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(packageName, readTitle, extended, privacy, priority);
    }

    /** Selection in the app list is keyed by package name. */
    @Override
    public Object getStableId() {
        return packageName;
    }
}
