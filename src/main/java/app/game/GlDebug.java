package app.game;

/**
 * When enabled (client.gl.debug in client.properties), initGraphics routes GL through GlDelegate.
 */
public abstract class GlDebug {
   @PropertyMapping(key = "client.gl.debug") public static boolean enabled = false;
}
