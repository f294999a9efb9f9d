/*
 * Contract for attaching renderables, tagging, counting, indexing and creating sized sprite
 * widgets.
 */
package app.game;

public interface Handler2 {
   void attach(Renderable2 renderable);

   String getName();

   void setTag(Object tag);

   int getCount();

   int getIndex();

   Widget createSprite(int x, int y, int width, int height, boolean flag);
}
