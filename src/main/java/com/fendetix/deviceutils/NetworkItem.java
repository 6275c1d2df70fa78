package com.fendetix.deviceutils;

/**
 * A network or device a profile can be tied to: its stable id and the name shown for it.
 */
public class NetworkItem {
    private final String uniqueIdentifier;
    private final String name;

    protected NetworkItem(String uniqueIdentifier, String name) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.name = name;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getName() {
        return name;
    }
}
