/*
 * Answer row holder whose text view is bound by ButterKnife in the constructor; bindText shows the
 * answer from a string resource id rather than a string.
 */
package ui.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

public class FaqViewHolder extends BaseViewHolder
{
    @BindView(R.id.text)
    TextView text;

    public FaqViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindText(@StringRes int faqText)
    {
        this.text.setText(faqText);
    }
}
