package ui.intro;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IntroBinding;

public final class IntroViewHolder extends RecyclerView.ViewHolder {
    private final IntroBinding binding;

    public IntroViewHolder(IntroBinding binding) {
        // The root of the binding becomes the item view that the RecyclerView recycles.
        super(binding.getRootLayout());
        this.binding = binding;
    }

    /**
     * Update this viewholder's views with the intro page
     *
     * @param introPage the intro page to apply to the views
     */
    public final void bind(IntroPage introPage) {
        // All three views are set on every bind, so a recycled holder keeps nothing from its
        // previous page.
        binding.titleText.setText(introPage.getTitle());
        binding.imageView.setImageResource(introPage.getDrawable());
        binding.descriptionText.setText(introPage.getDescription());
    }
}
