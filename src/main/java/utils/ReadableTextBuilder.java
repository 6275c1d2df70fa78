package utils;

import android.content.Context;
import android.text.TextUtils;

import models.Profile;
import models.Readable;
import robj.readit.tomefree.R;

public final class ReadableTextBuilder {

    /**
     * translateMessage runs before repetition, so every repeat is already translated.
     */
    public final String buildText(Readable readable, Profile profile, boolean privacyMode, boolean isSameItem) {
        String text = null;
        // Start with some details..
        StringBuilder sb;
        // The title is skipped only when all hold: ask-always is off, ask-privacy is off or privacy
        // mode is off, and isSameItem is true.
        if (!profile.isAskToReadAlways() && (!profile.isAskToReadPrivacy() || !privacyMode) && isSameItem) {
            sb = new StringBuilder();
        }
        else {
            text = TextFormatter.buildReadingText(context, readable).toString();
            if (!TextUtils.isEmpty(text)) {
                sb = new StringBuilder(text);
            }
            else {
                sb = new StringBuilder();
            }
        }

        MessageTranslator mt = org.koin.java.KoinJavaComponent.get(MessageTranslator.class);
        // The message body is added only when privacy mode is off, ask-always is off and
        // the message is non-empty.
        if (!privacyMode && !profile.isAskToReadAlways() && !TextUtils.isEmpty(readable.getMessage())) {
            sb.append(", ");
            sb.append(mt.translateUrls(readable.getMessage()));
        }

        if (profile.isTranslated()) {
            String originalText = sb.toString();
            text = mt.translateMessage(originalText);
        }
        else {
            text = sb.toString();
        }

        // A repeat count of 2 gives the text plus two repeat_message copies of it, so it is read
        // three times.
        if (profile.getRepeatCount() > 0) {
            sb = new StringBuilder(text);
            int numTimes = profile.getRepeatCount();

            for (int i = 0; i < numTimes; ++i) {
                sb.append(context.getString(R.string.repeat_message, new Object[] {text}));
            }

            text = sb.toString();
        }

        return text;
    }

    private final Context context;

    public ReadableTextBuilder(Context context) {
        this.context = context;
    }
}
