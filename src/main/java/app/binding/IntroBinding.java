/*
 * Holds the views of the intro layout: a title, a description and an image under a
 * ConstraintLayout root, looked up by id. inflate creates the layout and hands it to bind. bind
 * finds each view in turn and throws with the resource name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import robj.readit.tomefree.R;

public final class IntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText,
                         @NonNull ImageView imageView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The layout is inflated unattached and then added by hand. With attachToParent true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.view_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, and lookups stop at the first null. So once the
        // labeled block is left, the error names exactly the view that was missing.
        missingId: {
            id = R.id.description;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText != null) {
                id = R.id.image;
                ImageView imageView = rootView.findViewById(id);
                if (imageView != null) {
                    id = butterknife.R.id.title;
                    TextView titleText = rootView.findViewById(id);
                    if (titleText != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new IntroBinding((ConstraintLayout) rootView, descriptionText, imageView,
                                titleText);
                    }
                }
                break missingId;
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
