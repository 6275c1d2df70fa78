/*
 * Lists the available voice engines, each with a numeric id and a name resource. It maps stored
 * ids back to constants.
 */
package models;

import java.util.HashMap;
import java.util.Map;

import robj.readit.tomefree.R;

public enum VoiceEngine {
    GOOGLE(0, R.string.voice_engine_google);

    /**
     * Filled once at class load from values(), keyed by each constant's id.
     */
    private static final Map<Integer, VoiceEngine> BY_ID = new HashMap<>();

    static {
        for (VoiceEngine s : values()) {
            BY_ID.put(s.getId(), s);
        }
    }

    private int id;
    private int nameRes;

    private VoiceEngine(int id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    public static VoiceEngine fromId(int id) {
        VoiceEngine engine = BY_ID.get(id);
        // An unknown id falls back to GOOGLE instead of returning null.
        return (engine == null) ? GOOGLE : engine;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getId() {
        return id;
    }
}
