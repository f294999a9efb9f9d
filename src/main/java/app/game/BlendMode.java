/*
 * Enumerates two blend modes: None (ordinal 0) and SourceOver (ordinal 1).
 */
package app.game;

public enum BlendMode {
   None,
   SourceOver
}
