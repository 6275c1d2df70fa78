/*
 * Row adapter for the locale dialogs: it inflates the row_device layout for each locale and wraps
 * each row in a LocaleViewHolder, which binds the name and the tick.
 */
package ui.speech.locales;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import robj.readit.tomefree.R;

import ui.base.dialog.DialogItemHolder;
import ui.base.dialog.SelectableArrayAdapter;

public class LocaleAdapter extends SelectableArrayAdapter<Locale> {

    public LocaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getRowLayout() {
        return R.layout.row_device;
    }

    @Override
    protected DialogItemHolder createViewHolder(View row) {
        return new LocaleViewHolder(row);
    }
}
