/*
 * Enumerates six runtime platforms, from Android to iOS.
 */
package app.game;

public enum Platform3 {
    Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS;
}
