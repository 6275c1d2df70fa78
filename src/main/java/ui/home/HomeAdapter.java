/*
 * Binds HomeSection values as home rows. Its bind override defers entirely to BaseHomeAdapter.
 */
package ui.home;

import android.content.Context;

public class HomeAdapter extends BaseHomeAdapter<HomeSection> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindHomeViewHolder(HomeViewHolder viewHolder, int position, int viewType) {
        super.bindHomeViewHolder(viewHolder, position, viewType);
    }
}
