/*
 * When run, applies the stored palette's id to the owning color picker's avatar view.
 */
package app.game;

public final class ResourceRefreshTask implements Runnable {
  public final Palette entry;
  public final ColorPickerDialog owner;

  public ResourceRefreshTask(ColorPickerDialog owner, Palette entry) {
    this.owner = owner;
    this.entry = entry;
  }

  @Override
  public final void run() {
    ColorPickerDialog dialog = this.owner;
    dialog.avatarView.apply(this.entry.paletteId);
  }
}
