/*
 * Spinner adapter for VoiceEngine values. It inflates row_voice_engine rows and keeps a
 * VoiceEngineViewHolder in each row's tag. It binds the engine name into the row and shows the
 * dropdown icon only in the closed spinner view.
 */
package ui.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import models.VoiceEngine;

import robj.readit.tomefree.R;

import ui.base.BaseViewHolderAdapter;

public class VoiceEngineAdapter extends BaseViewHolderAdapter<VoiceEngine, VoiceEngineViewHolder> {

    public VoiceEngineAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    protected View inflateView(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.row_voice_engine,
                container, false);
        // The holder is stored as the row's tag so that it can be found again when the row is
        // reused.
        itemView.setTag(new VoiceEngineViewHolder(itemView));
        return itemView;
    }

    @Override
    protected void bindView(VoiceEngineViewHolder viewHolder, int position) {
        viewHolder.bindLabel(this.getItem(position));
        // The closed spinner shows the icon next to the selected engine.
        viewHolder.icon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindDropDownView(VoiceEngineViewHolder viewHolder, int position) {
        viewHolder.bindLabel(this.getItem(position));
        // In the open dropdown list the icon is GONE, so it takes up no space.
        viewHolder.icon.setVisibility(View.GONE);
    }
}
