/*
 * Lays out children lazily: invalidateLayout and reset only set needsLayout, and the next draw
 * runs release, which calls the subclass's doLayout and repeats it while doLayout invalidates
 * again. reset also pushes invalidation up through each SizedValue parent.
 */
package app.game;

public class LayoutGroup extends ActorGroup implements SizedValue {
  public boolean needsLayout = true;
  public boolean autoLayout = true;

  public LayoutGroup() {}

  public LayoutGroup(final Node3... children) {
    for (final Node3 child : children)
      addActor(child);
  }

  @Override
  public float getScaleX() {
    return getAlpha();
  }

  @Override
  public float getScaleY() {
    return getRotation();
  }

  @Override
  public float getAlpha() {
    return 0;
  }

  @Override
  public float getRotation() {
    return 0;
  }

  @Override
  public final void pause() {}

  @Override
  public final void resume() {}

  // Lays out again until stable, at most five extra passes unless a parent LayoutGroup will do it.
  @Override
  public final void release() {
    if (!autoLayout)
      return;
    final ActorGroup parent = this.parent;
    if (!needsLayout)
      return;
    // Cleared before doLayout so that a doLayout which invalidates the group again is caught by
    // the check below.
    needsLayout = false;
    doLayout();
    if (needsLayout) {
      // Inside another LayoutGroup the flag is left set rather than repeating here.
      if (parent instanceof LayoutGroup)
        return;
      for (int i = 0; i < 5; i++) {
        needsLayout = false;
        doLayout();
        if (!needsLayout)
          break;
      }
    }
  }

  public void invalidateLayout() {
    needsLayout = true;
  }

  @Override
  public final void reset() {
    invalidateLayout();
    if (parent instanceof SizedValue)
      ((SizedValue)parent).reset();
  }

  @Override
  public final void onChildrenChanged() {
    reset();
  }

  @Override
  public final void onSizeChanged() {
    invalidateLayout();
  }

  public void doLayout() {}

  @Override
  public void draw(final SpriteBatch batch, final float alpha) {
    // Pending layout runs before children are drawn, so positions are current for this frame.
    release();
    super.draw(batch, alpha);
  }
}
