package com.ralvalio.gdxscrabble.gdxNew.utils;

/**
 * Shortens a typed player name to fit the game's labels.
 */
public class NameShortener {
    private static final int MAX_LENGTH = 10;

    /**
     * Trims the name; one longer than 10 characters is cut to its first word, and that to 10
     * characters. "Ahmad Zulkifli Hassan" gives "Ahmad".
     */
    public static String execute(String name) {
        String shortName = name.trim();
        if (shortName.length() > MAX_LENGTH) {
            shortName = shortName.split("\\s+")[0];
        }
        if (shortName.length() > MAX_LENGTH) {
            shortName = shortName.substring(0, MAX_LENGTH);
        }
        return shortName;
    }
}
