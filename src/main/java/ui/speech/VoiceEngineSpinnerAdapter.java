/*
 * Feeds voice engines to a spinner, using one layout and holder for both the collapsed selection
 * and the dropdown rows. The two differ only in the icon, which is visible in the dropdown and
 * hidden in the collapsed view. Every row binds the engine at its position through the holder.
 */
package ui.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import models.VoiceEngine;

import robj.readit.tomefree.R;

import ui.base.BaseSpinnerAdapter;

public class VoiceEngineSpinnerAdapter extends BaseSpinnerAdapter<VoiceEngine, VoiceEngineViewHolder> {

    public VoiceEngineSpinnerAdapter(Context context, int textViewResource) {
        super(context, textViewResource);
    }

    @Override
    protected void bindDropDownItem(VoiceEngineViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.icon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindItem(VoiceEngineViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.icon.setVisibility(View.GONE);
    }

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_voice_engine, parent, false);
        // Keeps the holder in the view's tag, since the bind methods above work on a holder rather
        // than on the view.
        view.setTag(new VoiceEngineViewHolder(view));
        return view;
    }
}
