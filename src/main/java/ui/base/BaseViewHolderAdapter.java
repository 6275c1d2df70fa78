/*
 * Base class for array adapters that keep a view holder in each row's tag. getView and
 * getDropDownView inflate a row only when no recycled view is passed in. They then read the holder
 * from the tag and pass it to the subclass's bind method.
 */
package ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolderAdapter<T, VH extends RecyclerView.ViewHolder> extends ArrayAdapter<T>
{
    protected abstract View inflateView(ViewGroup container, int viewType);

    protected abstract void bindView(VH holder, int position);

    protected abstract void bindDropDownView(VH holder, int position);

    protected BaseViewHolderAdapter(Context context, int resource)
    {
        super(context, resource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            int type = getItemViewType(position);
            // Nothing in this class sets the tag, so inflateView must store a VH holder as the new
            // view's tag; otherwise the cast below yields null.
            convertView = inflateView(parent, type);
        }

        VH holder = (VH) convertView.getTag();
        bindDropDownView(holder, position);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            int type = getItemViewType(position);
            convertView = inflateView(parent, type);
        }

        VH holder = (VH) convertView.getTag();
        bindView(holder, position);

        return convertView;
    }
}
