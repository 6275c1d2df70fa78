package models;

/**
 * When a profile asks before reading a notification aloud.
 */
public enum AskToReadMode {
    ATR_NEVER, ATR_ALWAYS, ATR_PRIVACY
}
