/*
 * Adds nothing to the list contract, whose hideProgress and addItems the presenter calls.
 */
package ui.faq;

import com.fendetix.radicallyreusable.base.list.ListContract;

@SuppressWarnings("SameParameterValue")
interface FaqView extends ListContract
{

}
