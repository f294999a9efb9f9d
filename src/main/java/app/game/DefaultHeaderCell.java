/*
 * Adds nothing to TextureFilterSettings; it only gives that configuration its own final type.
 */
package app.game;

public final class DefaultHeaderCell extends TextureFilterSettings {}
