/*
 * Seven levels: four fixed, plus Auto forms of the three non-None ones.
 */
package app.game;

public enum ShadowQuality {
    None,
    Slight,
    Medium,
    Full,
    AutoSlight,
    AutoMedium,
    AutoFull,
    ;
}
