/*
 * Holds one reading profile's settings together with the Trigger that selects it, and derives its
 * user-facing text and icon from the trigger and the id. getNotificationText builds on
 * getDisplayName, and getDescription and getIcon read the trigger directly. The ids "Default",
 * "All Bluetooth" and "Headphones" get special handling in several of these methods. Instances are
 * mutable through the setters, and equals and hashCode compare every one of the sixteen fields, so
 * changing a field changes the profile's identity in hashed collections.
 */
package models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.fendetix.deviceutils.BluetoothUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import robj.readit.tomefree.R;

import ui.devices.DelayOptions;

import utils.StringProvider;

public final class Profile {
    /**
     * The Companion has only constructors and holds no state.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The id is matched against the reserved strings in isCustomProfile, getDescription and
     * getDisplayName. For a device-specific Bluetooth profile it is also the key passed to
     * BluetoothUtils.
     */
    private String id;
    private String name;
    private boolean enabled;
    private boolean hideIcon;
    private boolean translate;
    private boolean bluetoothSco;
    private boolean voiceReply;
    private boolean ignoreDND;
    private boolean privacyMode;
    private boolean cancelButton;
    private boolean ignoreWhenScreenOn;
    /**
     * isAskToReadEnabled is true for ATR_ALWAYS and ATR_PRIVACY. Any other value, including the
     * default ATR_NEVER or null, counts as off.
     */
    private AskToReadMode askToRead;
    private int repeatCount;
    /**
     * Must be a valid index into DelayOptions' delays array, or getDelayMillis throws
     * ArrayIndexOutOfBoundsException. The default 0 selects the first entry.
     */
    private int delay;
    private boolean bluetoothVoiceReplyFix;
    /**
     * Must be non-null before getNotificationText, getDisplayName or getIcon is called, because a
     * switch on a null enum throws NullPointerException. getDescription reaches its trigger switch
     * only for non-reserved ids.
     */
    private Trigger trigger;

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getDelay() {
        return this.delay;
    }

    public boolean getBluetoothVoiceReplyFix() {
        return this.bluetoothVoiceReplyFix;
    }

    public Trigger getTrigger() {
        return this.trigger;
    }

    /**
     * Stores every argument as given, with no checks or defaults. Null name, askToRead or trigger
     * are accepted here.
     */
    public Profile(String id, String name, boolean enabled, boolean hideIcon, boolean translate, boolean bluetoothSco, boolean voiceReply, boolean ignoreDND, boolean privacyMode, boolean cancelButton, boolean ignoreWhenScreenOn, AskToReadMode askToRead, int repeatCount, int delay, boolean bluetoothVoiceReplyFix, Trigger trigger) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.hideIcon = hideIcon;
        this.translate = translate;
        this.bluetoothSco = bluetoothSco;
        this.voiceReply = voiceReply;
        this.ignoreDND = ignoreDND;
        this.privacyMode = privacyMode;
        this.cancelButton = cancelButton;
        this.ignoreWhenScreenOn = ignoreWhenScreenOn;
        this.askToRead = askToRead;
        this.repeatCount = repeatCount;
        this.delay = delay;
        this.bluetoothVoiceReplyFix = bluetoothVoiceReplyFix;
        this.trigger = trigger;
    }

    public boolean getIgnoreWhenScreenOn() {
        return this.ignoreWhenScreenOn;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AskToReadMode getAskToRead() {
        return this.askToRead;
    }

    public void setAskToRead(AskToReadMode askToRead) {
        this.askToRead = askToRead;
    }

    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A null display name becomes "", so the format strings never receive null. Bluetooth and
     * Wi-Fi profiles are wrapped in their format strings. For example, a WIFI profile named "Home"
     * yields wifi_profile_notif formatted with "Home". Every other trigger returns the display
     * name unchanged.
     */
    public final String getNotificationText(Context context, StringProvider stringResolver) {
        String displayName = this.getDisplayName(context, stringResolver);
        if (displayName == null) {
            displayName = "";
        }

        String result;
        switch (this.trigger) {
            case BLUETOOTH:
                result = stringResolver.getFormattedString(R.string.bluetooth_profile_notif, displayName);
                break;
            case WIFI:
                result = stringResolver.getFormattedString(R.string.wifi_profile_notif, displayName);
                break;
            default:
                result = displayName;
        }

        return result;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
    }

    public boolean isTranslate() {
        return this.translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public boolean isPrivacyMode() {
        return this.privacyMode;
    }

    public void setBluetoothSco(boolean bluetoothSco) {
        this.bluetoothSco = bluetoothSco;
    }

    public boolean isAskToReadAlways() {
        return this.askToRead == AskToReadMode.ATR_ALWAYS;
    }

    public void setVoiceReply(boolean voiceReply) {
        this.voiceReply = voiceReply;
    }

    /**
     * Derived only from askToRead. Privacy mode here is the ATR_PRIVACY value, not the separate
     * privacyMode flag.
     */
    public boolean isAskToReadEnabled() {
        return isAskToReadAlways() || isAskToReadPrivacy();
    }

    public boolean isAskToReadPrivacy() {
        return this.askToRead == AskToReadMode.ATR_PRIVACY;
    }

    // The stored delay is an index into the table of delay options.
    public final int getDelayMillis() {
        // For example, a delay of 2 returns the third value of the delays array.
        return DelayOptions.Companion.getDelays()[this.delay];
    }

    public void setIgnoreDnd(boolean ignoreDND) {
        this.ignoreDND = ignoreDND;
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }

    public final boolean isBluetooth() {
        return this.trigger == Trigger.BLUETOOTH;
    }

    public void setCancelButton(boolean cancelButton) {
        this.cancelButton = cancelButton;
    }

    public final boolean isQuickTile() {
        return this.trigger == Trigger.QUICK_TILE;
    }

    public void setIgnoreWhenScreenOn(boolean ignoreWhenScreenOn) {
        this.ignoreWhenScreenOn = ignoreWhenScreenOn;
    }

    public final boolean isWifi() {
        return this.trigger == Trigger.WIFI;
    }

    public void setBluetoothVoiceReplyFix(boolean bluetoothVoiceReplyFix) {
        this.bluetoothVoiceReplyFix = bluetoothVoiceReplyFix;
    }

    public final boolean isTasker() {
        return this.trigger == Trigger.TASKER;
    }

    public final boolean isHeadphones() {
        return this.trigger == Trigger.HEADPHONES;
    }

    public final int getRepeatLimit() {
        // Depends only on bluetoothSco (0 when it is on, otherwise 3) and ignores the stored
        // repeatCount.
        return this.bluetoothSco ? 0 : 3;
    }

    public final boolean isCustomProfile() {
        // areEqual compares nulls without throwing, so a null id counts as custom. Only the three
        // reserved ids return false, so "quick_tile" is treated as custom.
        return !Intrinsics.areEqual(this.id, "Default") && !Intrinsics.areEqual(this.id, "All Bluetooth") && !Intrinsics.areEqual(this.id, "Headphones");
    }

    public final float getAlpha() {
        // A disabled profile is drawn at half opacity.
        return this.enabled ? 1.0F : 0.5F;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isActive() {
        // Returns the same flag as isEnabled. isTranslated and isPrivacyModeOn likewise mirror
        // isTranslate and isPrivacyMode.
        return this.enabled;
    }

    public final boolean isHideIcon() {
        return this.hideIcon;
    }

    public final boolean isTranslated() {
        return this.translate;
    }

    public final boolean isBluetoothSco() {
        return this.bluetoothSco;
    }

    public final boolean isVoiceReply() {
        return this.voiceReply;
    }

    public final boolean isIgnoreDnd() {
        return this.ignoreDND;
    }

    public final boolean isPrivacyModeOn() {
        return this.privacyMode;
    }

    public final boolean isCancelButton() {
        return this.cancelButton;
    }

    public final Drawable getIcon(Context context) {
        // The drawable comes from the trigger's icon resource, so profiles with the same trigger
        // share an icon.
        return ContextCompat.getDrawable(context, this.trigger.getIconRes());
    }

    public final CharSequence getDescription(StringProvider stringResolver) {
        // This starting value is kept for the "Headphones" id and for a custom profile with the
        // HEADPHONES trigger. Both of those cases break without reassigning it.
        int descRes = R.string.profile_headphones_desc;
        // Reserved ids are matched before the trigger is consulted. A String switch on a null id
        // throws NullPointerException.
        switch (this.id) {
            case "Default":
                descRes = R.string.profile_always_desc;
                break;
            case "Headphones":
                break;
            case "All Bluetooth":
                descRes = R.string.profile_all_bluetooth_desc;
                break;
            case "quick_tile":
                descRes = R.string.profile_quick_tile_desc;
                break;
            default:
                switch (this.trigger) {
                    case BLUETOOTH:
                        descRes = R.string.profile_bluetooth_desc;
                        break;
                    case HEADPHONES:
                        break;
                    case TASKER:
                        descRes = R.string.profile_tasker_desc;
                        break;
                    case WIFI:
                        descRes = R.string.profile_wifi_desc;
                        break;
                    default:
                        // Custom profiles with the ALWAYS or QUICK_TILE trigger end up here and
                        // show the unknown-device string.
                        descRes = R.string.device_name_unknown;
                        break;
                }
                break;
        }

        CharSequence description = (CharSequence) stringResolver.getString(descRes);
        SpannableStringBuilder r = new SpannableStringBuilder(description);
        r.append((CharSequence) " ");
        String suffix = stringResolver.getString(R.string.profile_suffix_desc);
        r.append((CharSequence) suffix);
        // The suffix's position is found by searching for its text. If the description already
        // contains the suffix text, the span lands on that first occurrence instead of on the
        // appended copy.
        int start = StringsKt.indexOf(r, suffix, 0, false);
        // The span runs from the match start for exactly the suffix's length.
        r.setSpan(new StyleSpan(2), start, suffix.length() + start, 33);
        return r;
    }

    public final String getDisplayName(Context context, StringProvider stringResolver) {
        String displayName;
        // The ALWAYS, HEADPHONES and QUICK_TILE triggers ignore the stored name and use fixed
        // strings. TASKER and WIFI fall to the default case and use the name, which may be null.
        switch (this.trigger) {
            case ALWAYS:
                displayName = stringResolver.getString(R.string.default_profile);
                break;
            case HEADPHONES:
                displayName = stringResolver.getString(R.string.headphone_profile);
                break;
            case QUICK_TILE:
                displayName = stringResolver.getString(R.string.quick_settings_profile);
                break;
            case BLUETOOTH:
                if (!Intrinsics.areEqual(this.id, "All Bluetooth")) {
                    // For a device-specific Bluetooth profile the id is passed to BluetoothUtils to
                    // look up the shown name. The stored name is not used.
                    displayName = BluetoothUtils.getDeviceName(context, this.id);
                } else {
                    // The shared "All Bluetooth" profile has no device to look up, so it shows its
                    // stored name.
                    displayName = this.name;
                }
                break;
            default:
                displayName = this.name;
                break;
        }

        return displayName;
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter.
    public Profile(String id, String name, boolean enabled, boolean hideIcon, boolean translate, boolean bluetoothSco, boolean voiceReply, boolean ignoreDND, boolean privacyMode, boolean cancelButton, boolean ignoreWhenScreenOn, AskToReadMode askToRead, int repeatCount, int delay, boolean bluetoothVoiceReplyFix, Trigger trigger, int mask, DefaultConstructorMarker marker) {
        // Profile(String) passes the mask 65534, which sets every bit from 2 through 32768 and
        // leaves bit 1 clear. The id is therefore kept and each other parameter takes its default:
        // name null, enabled true, translate true, askToRead ATR_NEVER, trigger ALWAYS, and the
        // remaining flags and numbers false or 0.
        this(id,
                (mask & 2) != 0 ? (String) null : name,
                (mask & 4) != 0 ? true : enabled,
                (mask & 8) != 0 ? false : hideIcon,
                (mask & 16) != 0 ? true : translate,
                (mask & 32) != 0 ? false : bluetoothSco,
                (mask & 64) != 0 ? false : voiceReply,
                (mask & 128) != 0 ? false : ignoreDND,
                (mask & 256) != 0 ? false : privacyMode,
                (mask & 512) != 0 ? false : cancelButton,
                (mask & 1024) != 0 ? false : ignoreWhenScreenOn,
                (mask & 2048) != 0 ? AskToReadMode.ATR_NEVER : askToRead,
                (mask & 4096) != 0 ? 0 : repeatCount,
                (mask & 8192) != 0 ? 0 : delay,
                (mask & 16384) != 0 ? false : bluetoothVoiceReplyFix,
                (mask & 32768) != 0 ? Trigger.ALWAYS : trigger);
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in the same order as the primary constructor, with nulls
        // printed as "null".
        return "Profile(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ", hideIcon=" + this.hideIcon + ", translate=" + this.translate + ", bluetoothSco=" + this.bluetoothSco + ", voiceReply=" + this.voiceReply + ", ignoreDND=" + this.ignoreDND + ", privacyMode=" + this.privacyMode + ", cancelButton=" + this.cancelButton + ", ignoreWhenScreenOn=" + this.ignoreWhenScreenOn + ", askToRead=" + this.askToRead + ", repeatCount=" + this.repeatCount + ", delay=" + this.delay + ", bluetoothVoiceReplyFix=" + this.bluetoothVoiceReplyFix + ", trigger=" + this.trigger + ")";
    }

    public Profile(String id) {
        // The placeholder arguments are all replaced by defaults, because the mask selects the
        // default for every parameter after id.
        this(id, (String) null, false, false, false, false, false, false, false, false, false, (AskToReadMode) null, 0, 0, false, (Trigger) null, 65534, (DefaultConstructorMarker) null);
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Each field is added and the total is multiplied by 31 before the next field. Booleans
        // contribute 1 or 0, and null references contribute 0. It covers the same fields as
        // equals, so equal profiles hash alike.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (this.enabled ? 1 : 0)) * 31;
        result = (result + (this.hideIcon ? 1 : 0)) * 31;
        result = (result + (this.translate ? 1 : 0)) * 31;
        result = (result + (this.bluetoothSco ? 1 : 0)) * 31;
        result = (result + (this.voiceReply ? 1 : 0)) * 31;
        result = (result + (this.ignoreDND ? 1 : 0)) * 31;
        result = (result + (this.privacyMode ? 1 : 0)) * 31;
        result = (result + (this.cancelButton ? 1 : 0)) * 31;
        result = (result + (this.ignoreWhenScreenOn ? 1 : 0)) * 31;
        AskToReadMode askToRead = this.askToRead;
        // The askToRead, repeatCount and delay steps are folded into this one expression but
        // follow the same add-then-multiply pattern.
        result = (((result + (askToRead != null ? askToRead.hashCode() : 0)) * 31 + this.repeatCount) * 31 + this.delay) * 31;
        result = (result + (this.bluetoothVoiceReplyFix ? 1 : 0)) * 31;
        Trigger trigger = this.trigger;
        return result + (trigger != null ? trigger.hashCode() : 0);
    }

    @Override
    public boolean equals(Object anObject) {
        // Starts at true so that comparing an object with itself skips the field checks.
        boolean result = true;
        if (this != anObject) {
            if (anObject instanceof Profile) {
                Profile other = (Profile) anObject;
                // areEqual compares ids, names and enums without throwing on null. Two profiles
                // with both names null count as equal on that field.
                result = Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && this.enabled == other.enabled && this.hideIcon == other.hideIcon && this.translate == other.translate && this.bluetoothSco == other.bluetoothSco && this.voiceReply == other.voiceReply && this.ignoreDND == other.ignoreDND && this.privacyMode == other.privacyMode && this.cancelButton == other.cancelButton && this.ignoreWhenScreenOn == other.ignoreWhenScreenOn && Intrinsics.areEqual(this.askToRead, other.askToRead) && this.repeatCount == other.repeatCount && this.delay == other.delay && this.bluetoothVoiceReplyFix == other.bluetoothVoiceReplyFix && Intrinsics.areEqual(this.trigger, other.trigger);
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Holds no members beyond its constructors. The public one takes an ignored marker argument
     * and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
