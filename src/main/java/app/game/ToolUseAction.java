/*
 * Presses the target with its facing when disposed and marks itself started; it then counts as
 * active only while the target's view is absent or not dirty, and its priority is a fixed 18.
 */
package app.game;

public final class ToolUseAction extends ExpiringResource {
  public boolean started = false;
  public Status target;
  public byte facing;

  public ToolUseAction(final Status target, final byte facing) {
    this.target = target;
    this.facing = facing;
  }

  @Override
  public final boolean isActive() {
    return started && (target.getView() == null || !target.getView().dirty);
  }

  @Override
  public final void dispose() {
    target.onPress(0, 0, facing);
    started = true;
  }

  @Override
  public final int getPriority() {
    return 18;
  }
}
