// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served here): sets text only when it differs.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(old, text) || (TextUtils.isEmpty(old) && TextUtils.isEmpty(text))) {
            return;
        }
        view.setText(text);
    }
}
