/*
 * Marks the list contract that MorePresenter drives for the more screen.
 */
package ui.more;

import com.fendetix.radicallyreusable.base.list.ListContract;

interface MoreView extends ListContract {}
