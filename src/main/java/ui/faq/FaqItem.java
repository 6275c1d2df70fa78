/*
 * Immutable pair holding an FAQ entry's title and body text.
 */
package ui.faq;

public class FaqItem {
    public final String title;
    public final String body;

    public FaqItem(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
