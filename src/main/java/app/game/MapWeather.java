package app.game;

/**
 * A map's weather, as the map header stores it (VersionedEntry): one byte code, equal to the
 * ordinal. MapScreen picks the weather overlay by ordinal (rain 3, 5, 13 and 15, snow 6, fog 7,
 * sandstorm 8, sunny 11, ash 17; the others draw none). Only IN_HOUSE_WEATHER is named in the
 * code; the other names say which overlay the ordinal gets, or give the plain ordinal.
 */
public enum MapWeather {
    IN_HOUSE_WEATHER,
    WEATHER_1,
    WEATHER_2,
    RAIN,
    WEATHER_4,
    RAIN_5,
    SNOW,
    FOG,
    SANDSTORM,
    WEATHER_9,
    WEATHER_10,
    SUNNY,
    WEATHER_12,
    RAIN_13,
    WEATHER_14,
    RAIN_15,
    WEATHER_16,
    ASH;

    private static final MapWeather[] VALUES = values();

    /** Null for a code that has no constant. */
    public static MapWeather fromCode(byte code) {
        int ordinal = code & 0xFF;
        return ordinal < VALUES.length ? VALUES[ordinal] : null;
    }
}
