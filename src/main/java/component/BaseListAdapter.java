package component;

import android.content.Context;

import com.fendetix.radicallyreusable.base.FilterableAdapter;

import java.util.List;

/**
 * A filterable list adapter that hands out the items the user chose.
 */
public abstract class BaseListAdapter extends FilterableAdapter {
    public BaseListAdapter(Context context) {
        super(context);
    }

    public abstract List getSelectedContacts();
}
