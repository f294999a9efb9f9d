/*
 * Callbacks for a drag on a MonsterSlot: start, update, finish.
 */
package app.game;

public interface DragListener {
   void onStart(MonsterSlot slot, InputEvent event);

   void onUpdate(MonsterSlot slot, InputEvent event);

   void onFinish(MonsterSlot slot, InputEvent event);
}
