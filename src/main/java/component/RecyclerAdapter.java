/*
 * Keeps an adapter's selection as a map from each row's stable id, as text, to its item, next to a
 * selection-mode flag. Because items are keyed through Identifiable, selecting, toggling and
 * replacing the selection hold across list edits as long as ids stay the same.
 */
package component;

import android.content.Context;

import com.fendetix.radicallyreusable.base.FilterableAdapter;
import com.fendetix.radicallyreusable.base.Named;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter whose rows can be selected, by their stable id.
 */
public abstract class RecyclerAdapter extends FilterableAdapter {
    /**
     * A row item with an id that stays the same across edits.
     */
    public interface Identifiable extends Named {
        Object getStableId();
    }

    /**
     * Insertion-ordered, so getSelectedItems returns items in the order they were first selected.
     */
    private final Map<String, Object> selection = new LinkedHashMap<>();
    private boolean selectionMode;

    public RecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Each item passed in must implement Identifiable or this throws ClassCastException; a null id
     * becomes the key "null".
     */
    private static String keyOf(Object item) {
        return String.valueOf(((Identifiable) item).getStableId());
    }

    public boolean isSelected(String id) {
        return selection.containsKey(id);
    }

    public boolean isItemSelected(String id) {
        return isSelected(id);
    }

    public void addSelection(Object item) {
        selection.put(keyOf(item), item);
    }

    public Object removeSelection(String id) {
        return selection.remove(id);
    }

    public void toggleSelected(Object item) {
        // A null from removal means the id was not selected, so the item is added; toggling the
        // same item twice leaves it unselected.
        if (removeSelection(keyOf(item)) == null) {
            addSelection(item);
        }
    }

    public void setSelectedItems(List items) {
        selection.clear();
        for (Object item : items) {
            addSelection(item);
        }
        notifyDataSetChanged();
    }

    public List getSelectedItems() {
        return new ArrayList<>(selection.values());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Leaves selection mode with nothing selected.
     */
    protected void exitSelectionMode() {
        selectionMode = false;
        selection.clear();
        notifyDataSetChanged();
    }
}
