/*
 * Static slots holding shared service objects; each starts null until assigned. Field names do not
 * match their types.
 */
package app.game;

public final class GameContext2 {
   public static AppHost loader;
   public static GlWindowDisplay network;
   public static WidgetHost input;
   public static InputState audio;
   public static FileFactory fileSystem;
   public static HttpRequestSender timer;
   public static GlApi renderer;
   public static GlApi config;
   public static BufferWriter saveData;
}
