package app.game;

/**
 * Makes the style sets of a StyleBuilder. The installed factory is held in loader.
 */
public abstract class ResourceFactory {
   public static ResourceFactory loader;

   public abstract StyleSet2 create(StyleBuilder builder);
}
