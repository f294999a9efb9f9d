/*
 * Holds the window settings with their defaults (a 640 x 480 window that is decorated, resizable
 * and vsynced) and copies all of them from another config in one call.
 */
package app.game;

/**
 * The window part of the app configuration: position (-1: centred), size, limits, decoration,
 * full-screen mode (null: windowed), title and vsync.
 */
public class BaseWindowConfig {
   public int windowX = -1;
   public int windowY = -1;
   public int windowWidth = 640;
   public int windowHeight = 480;
   public int minWidth = -1;
   public int minHeight = -1;
   public boolean resizable = true;
   public boolean decorated = true;
   public boolean maximized = false;
   public VideoModeInfo fullscreenMode;
   public String title = "";
   public boolean vsync = true;

   /**
    * Copies each of the twelve fields; fullscreenMode is assigned by reference, so both configs
    * then share the same VideoModeInfo object.
    */
   public final void copyBase(BaseWindowConfig config) {
      windowX = config.windowX;
      windowY = config.windowY;
      windowWidth = config.windowWidth;
      windowHeight = config.windowHeight;
      minWidth = config.minWidth;
      minHeight = config.minHeight;
      resizable = config.resizable;
      decorated = config.decorated;
      maximized = config.maximized;
      fullscreenMode = config.fullscreenMode;
      title = config.title;
      vsync = config.vsync;
   }
}
