/*
 * Immutable value holding one intro page's title, description and drawable resource, with
 * value-based equality over all three fields.
 */
package ui.intro;

import androidx.annotation.DrawableRes;

/**
 * Simple data object for the introduction pages
 */
public final class IntroPage {
    private final String title;
    private final String description;
    private final int drawable;

    public IntroPage(String title, String description, @DrawableRes int drawable) {
        this.title = title;
        this.description = description;
        this.drawable = drawable;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getDrawable() {
        return drawable;
    }

    @Override
    public boolean equals(Object o) {
        // A same reference is equal at once. Otherwise titles and descriptions compare
        // null-safely, so two null titles match, and drawables compare by value.
        if (this != o) {
            if (o instanceof IntroPage) {
                IntroPage other = (IntroPage) o;
                if ((title == null ? other.title == null : title.equals(other.title))
                        && (description == null ? other.description == null : description.equals(other.description))
                        && drawable == other.drawable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null strings hash as 0, keeping the hash consistent with equals. With both strings null
        // and drawable 5, the result is (0*31+0)*31+5 = 5.
        int result = (title != null ? title.hashCode() : 0) * 31;
        return (result + (description != null ? description.hashCode() : 0)) * 31 + drawable;
    }

    @Override
    public String toString() {
        return "IntroPage(title=" + title + ", description=" + description + ", drawable=" + drawable + ")";
    }
}
