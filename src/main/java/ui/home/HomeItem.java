/*
 * Read-only contract for one home row: its icon resource, title and description text.
 */
package ui.home;

public interface HomeItem {
    int getIconRes();

    String getTitle();

    String getDescription();
}
