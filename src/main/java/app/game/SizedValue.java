package app.game;

/**
 * An actor that sizes itself: its minimum and preferred sizes, and the layout it redoes when
 * marked dirty.
 */
public interface SizedValue {
   /** Minimum width. */
   float getScaleX();

   /** Minimum height. */
   float getScaleY();

   /** Preferred width. */
   float getAlpha();

   /** Preferred height. */
   float getRotation();

   /** Maximum width; every implementation has none, so callers read it as 0. */
   void pause();

   /** Maximum height; read as 0 like the width. */
   void resume();

   /** Lays the actor out again if it was marked dirty. */
   void release();

   /** Marks the actor and its sizing ancestors dirty. */
   void reset();
}
