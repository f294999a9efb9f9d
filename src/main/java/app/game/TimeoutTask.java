/*
 * When the tooltip holds an item, the path depends on the item's source. If that source has an
 * owner, it builds a PreviewWidget3 one level deeper than the tooltip and shows it at the
 * tooltip's anchor. Otherwise it closes the HUD's tooltip and asks the session for that deeper
 * level.
 */
package app.game;

public final class TimeoutTask implements Runnable {
    public final Tooltip owner;
    public final HudManager session;
    public final byte delay;

    public TimeoutTask(Tooltip owner, byte delay, HudManager session) {
       this.owner = owner;
       this.delay = delay;
       this.session = session;
    }

    @Override
    public final void run() {
       if (this.owner.item != null) {
          if (this.owner.item.source != null && this.owner.item.source.owner != null) {
             PreviewWidget3 preview = new PreviewWidget3(this.owner.item, this.delay, (byte) (this.owner.level + 1));
             // A preview is attached only when none exists yet; otherwise the new widget is
             // dropped.
             if (this.owner.preview == null) {
                this.owner.preview = preview;
                this.owner.show(preview, this.owner.getAnchor());
             }

          } else {
             HudManager hud;
             if ((hud = this.session).tooltip != null) {
                hud.removeComponent(hud.tooltip);
                hud.tooltip = null;
             }

             // The level passed is owner.level + 1 cast to byte, so a tooltip at level 3 requests
             // level 4.
             Game2.session.requestLevel(this.delay, (byte) (this.owner.level + 1));
          }
       }
    }
}
