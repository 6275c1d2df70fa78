package models;

import managers.ConnectionProfileManager;

import org.koin.java.KoinJavaComponent;

/**
 * The active profile as the edit screen asks for it: ConnectionProfileManager holds it.
 */
public class ActiveProfileHolder {
    private static final ActiveProfileHolder instance = new ActiveProfileHolder();

    public static ActiveProfileHolder getInstance() {
        return instance;
    }

    private ConnectionProfileManager manager() {
        return KoinJavaComponent.get(ConnectionProfileManager.class);
    }

    public Profile getActiveProfile() {
        return manager().getActiveProfile();
    }

    public boolean hasActiveProfile() {
        return manager().isActive();
    }

    /**
     * Redraws the persistent notification after the active profile's settings changed.
     */
    public void refresh() {
        manager().refreshState();
    }
}
