package models;

/**
 * A test message the edit screen reads aloud in the name of an app label.
 */
public class TestReadable {
    private final String text;
    private final String appName;

    public TestReadable(String text, String appName) {
        this.text = text;
        this.appName = appName;
    }

    public String getText() {
        return text;
    }

    public String getAppName() {
        return appName;
    }
}
