// Stands in for the obfuscated uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt (3.3.0), its Builder (b_3) and PromptStateChangeListener (c_2): hands on to the real prompt.
package e.a.a.a;

import android.app.Activity;
import android.view.View;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class b_2 {
    private final MaterialTapTargetPrompt prompt;

    b_2(MaterialTapTargetPrompt prompt) {
        this.prompt = prompt;
    }

    /** finish() */
    public void i() {
        prompt.finish();
    }

    /** PromptStateChangeListener */
    public interface c_2 {
        void onPromptStateChanged(b_2 prompt, int state);
    }

    /** Builder */
    public static class b_3 {
        private final MaterialTapTargetPrompt.Builder builder;

        public b_3(Activity activity) {
            builder = new MaterialTapTargetPrompt.Builder(activity);
        }

        /** setTarget */
        public b_3 a(View target) {
            builder.setTarget(target);
            return this;
        }

        /** setPrimaryText */
        public b_3 b(int text) {
            builder.setPrimaryText(text);
            return this;
        }

        /** setSecondaryText */
        public b_3 c(int text) {
            builder.setSecondaryText(text);
            return this;
        }

        /** setPromptStateChangeListener */
        public b_3 a(c_2 listener) {
            builder.setPromptStateChangeListener((prompt, state) -> listener.onPromptStateChanged(new b_2(prompt), state));
            return this;
        }

        /** show(); null when the target can't be shown */
        public b_2 K() {
            MaterialTapTargetPrompt shown = builder.show();
            return shown == null ? null : new b_2(shown);
        }
    }
}
