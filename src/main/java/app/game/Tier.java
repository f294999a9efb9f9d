package app.game;

/**
 * How dark a map is (MapEntity.tier): a regular map is lit; in a dark map the screen fades
 * toward the session's flash level, and where Flash can't be used it stays unlit (Screen.updateFlash).
 */
public enum Tier {
   REGULAR,
   DARK_FLASH_UNUSABLE
}
