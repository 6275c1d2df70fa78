/*
 * Holds one home row. Data binding fills the row from a HomeItem, while setDimmed fades the
 * ButterKnife-bound icon, title and text views and switches row clickability.
 */
package ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import app.binding.HomeBaseBinding;

public class HomeViewHolder extends BaseViewHolder {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.text) TextView desc;

    private final HomeBaseBinding binding;

    public HomeViewHolder(HomeBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The views are bound after super, so itemView is already set.
        ButterKnife.bind(this, this.itemView);
    }

    public void bind(HomeItem item) {
        this.binding.setHomeItem(item);
    }

    public void setDimmed(boolean dimmed) {
        // Both branches set every property, so a recycled holder never keeps the previous row's
        // alpha or clickability.
        if (dimmed) {
            this.icon.setAlpha(0.4f);
            this.title.setAlpha(0.4f);
            this.desc.setAlpha(0.4f);
            this.itemView.setClickable(false);
        }
        else {
            this.icon.setAlpha(1.0f);
            this.title.setAlpha(1.0f);
            this.desc.setAlpha(1.0f);
            this.itemView.setClickable(true);
        }
    }
}
