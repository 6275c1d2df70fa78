package component;

import android.view.View;

/**
 * One tutorial prompt: the view it points at and its two texts.
 */
public class TutorialStep {
    public final View target;
    public final int primaryText;
    public final int secondaryText;

    public TutorialStep(View target, int primaryText, int secondaryText) {
        this.target = target;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
