package app.game;

/** The weather options of the map: disabled shows indoor weather everywhere, alwaysShow keeps the map's weather even then. */
public final class WeatherSettings {
    public static boolean disabled;
    public static boolean alwaysShow;

    private WeatherSettings() {
    }
}
