package app.game;

import java.util.ArrayList;
import java.util.function.Consumer;

/** The session's UI events: post hands each event to every listener. */
public final class UiEventBus {
   public final ArrayList<Consumer<UiEvent>> listeners = new ArrayList<>();

   public final void post(UiEvent event) {
      for (Consumer<UiEvent> listener : this.listeners) {
         listener.accept(event);
      }
   }
}
