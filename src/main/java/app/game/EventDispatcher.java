/*
 * Filters input events for an actor. Inputs that are not a ResettableState, and key events, are
 * rejected. Other events have their stage coordinates converted into the second actor's local
 * space and are routed by type to overridable hooks. The hooks here do nothing or return false, so
 * subclasses supply the behavior. A handled touchDown on a looping event also adds a pooled
 * PlaybackState to the stage's touch listeners.
 */
package app.game;

public class EventDispatcher implements PacketFilter {
   /**
    * One mutable scratch point is shared by every instance and call, and each accept overwrites
    * its contents.
    */
   public static final Vec2 SHARED_POINT = new Vec2();

   public final boolean accept(ViewState state) {
      if(!(state instanceof ResettableState)) {
         return false;
      } else {
         ResettableState event = (ResettableState)state;
         switch(event.stateSet) {
         case keyDown:
         case keyUp:
         case keyTyped:
            return false;
         default:
            Node3 actor = event.second;
            // The event's initialScale and currentAlpha are used as stage x and y, then converted
            // in place by stageToLocalCoordinates.
            Vec2 point = SHARED_POINT;
            point.x = event.initialScale;
            point.y = event.currentAlpha;
            actor.stageToLocalCoordinates(point);
            boolean handled;
            switch(event.stateSet) {
            case touchDown:
               if(handled = this.checkTarget(event, point.x, point.y, event.frameIndex, event.activeIndex)) {
                  if(event.looping) {
                     GameStage stage = event.target;
                     Node3 second = event.second;
                     Node3 first = event.first;
                     int frameIndex = event.frameIndex;
                     int activeIndex = event.activeIndex;
                     // The pooled object records the second and first actors, this dispatcher and
                     // both indices, and is then added to the stage's touchListeners.
                     PlaybackState playback = (PlaybackState)ObjectPool.getPool(PlaybackState.class).obtain();
                     playback.head = second;
                     playback.tail = first;
                     playback.entries = this;
                     playback.size = frameIndex;
                     playback.capacity = activeIndex;
                     stage.touchListeners.add(playback);
                  }
               }

               return handled;
            case touchUp:
               this.applyEffect(event, point.x, point.y, event.frameIndex, event.activeIndex);
               return true;
            case touchDragged:
               this.applyAtPoint(event, point.x, point.y, event.frameIndex);
               return true;
            case mouseMoved:
               this.onCancel();
               return false;
            case scrolled:
               // Scroll passes targetAlpha and speed to inBounds, not the converted point.
               return this.inBounds(event.targetAlpha, event.speed);
            case enter:
               this.onTick(event.frameIndex);
               return false;
            case exit:
               this.onRepeat(event.frameIndex);
               return false;
            default:
               return false;
            }
         }
      }
   }

   public void onTick(int frameIndex) {
   }

   public boolean checkTarget(ResettableState event, float x, float y, int frameIndex, int activeIndex) {
      return false;
   }

   public void onRepeat(int frameIndex) {
   }

   public boolean inBounds(float x, float y) {
      return false;
   }

   public void applyEffect(ResettableState event, float x, float y, int frameIndex, int activeIndex) {
   }

   public void applyAtPoint(ResettableState event, float x, float y, int frameIndex) {
   }

   public void onCancel() {
   }
}
