/*
 * Applies a view-holder pattern to an ArrayAdapter used by spinners. getView and getDropDownView
 * reuse convertView when one is given and otherwise ask createView for a new view. They then read
 * the holder from the view's tag and pass it to bindView or bindDropDownView. createView must
 * store the holder in that tag, because no holder is created anywhere else.
 */
package ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public abstract class BaseSpinnerAdapter<T, VH extends RecyclerView.ViewHolder> extends ArrayAdapter<T> {
    public BaseSpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH Vh;
        if (convertView == null) {
            convertView = createView(parent, getItemViewType(position));
        }
        Vh = (VH) convertView.getTag();
        bindView(Vh, position);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        VH Vh;
        if (convertView == null) {
            convertView = createView(parent, getItemViewType(position));
        }
        Vh = (VH) convertView.getTag();
        bindDropDownView(Vh, position);
        return convertView;
    }

    protected abstract View createView(ViewGroup parent, int viewType);

    protected abstract void bindView(VH holder, int position);

    protected abstract void bindDropDownView(VH holder, int position);

}
