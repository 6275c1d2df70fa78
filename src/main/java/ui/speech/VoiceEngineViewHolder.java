/*
 * Holds the label and the dropdown icon of one voice engine row, bound by ButterKnife when the
 * holder is constructed. bindLabel shows the engine's name from its string resource id.
 */
package ui.speech;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import models.VoiceEngine;

import robj.readit.tomefree.R;

public class VoiceEngineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.dropdown_icon)
    View icon;

    public VoiceEngineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindLabel(VoiceEngine voiceEngine) {
        this.label.setText(voiceEngine.getNameRes());
    }
}
