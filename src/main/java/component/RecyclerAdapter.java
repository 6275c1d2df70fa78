package component;

/**
 * Base of the screens' list adapters. So far it holds only the item contract that the models
 * implement; the adapter members come with the screens that extend it.
 */
public abstract class RecyclerAdapter {
    /**
     * A list item with a stable id and a name.
     */
    public interface Identifiable {
        Object getStableId();

        String getName();
    }
}
