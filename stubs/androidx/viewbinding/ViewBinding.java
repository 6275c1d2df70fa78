// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR, not served here): a class that holds a layout's views.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
