/*
 * A confirmation dialog whose message is localized text 2202 filled in with the given detail.
 */
package app.game;

public final class FailureNotice extends ConfirmDialog6
{
   public FailureNotice(HudManager hud, byte kind, String detail)
   {
      super(hud, kind, 203, 204);
      String[] args = new String[] {detail};
      super.setMessage(Localization.format(2202, args));
   }
}
