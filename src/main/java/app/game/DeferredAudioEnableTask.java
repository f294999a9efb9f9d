/*
 * Runnable whose run turns chat settings on through the shared HudManager instance.
 */
package app.game;

public final class DeferredAudioEnableTask
   implements Runnable
{
   @Override
   public final void run()
   {
      HudManager.instance.toggleChatSettings(true);
   }
}
