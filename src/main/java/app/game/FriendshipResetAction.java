/*
 * Resets every target's friendship to 0 as a board step, once: dispose queues a panel update and a
 * wrapped wave effect for each target, shows text 200436 with the target's name and the count,
 * then queues a ready scene deferred by 0.5.
 */
package app.game;

public final class FriendshipResetAction
  extends ExpiringResource
{
  public boolean started = false;
  public final Board owner;
  public final Context4 target;
  public final Context4[] targets;
  
  public FriendshipResetAction(Board owner, Context4 t, Context4[] targets)
  {
    this.owner = owner;
    target = t;
    this.targets = targets;
  }
  
  @Override
  public final boolean isActive()
  {
    return true;
  }
  
  @Override
  public final void dispose()
  {
    if (started) {
      return;
    }
    // Set before the work, so a second dispose queues nothing.
    started = true;
    ShortSet seen = new ShortSet();
    for (Context4 t : targets)
    {
      short speciesId = t.getFormId();
      t.setFriendship((short) 0);
      Board session = owner;
      TogglePanelUpdateStep act = new TogglePanelUpdateStep(t, session.createHandle(t));
      session.actions.add(act);
      // The effect gets seen.add's result for this form id; seen is shared across the whole loop.
      ModeSwitchAction wrap = new ModeSwitchAction(new WaveEffectAction(owner, t, seen.add(speciesId)));
      owner.actions.add(wrap);
    }
    owner.showMessage(Strings2.format(200436, new String[] { target.getDisplayName(), Integer.toString(targets.length) }));
    owner.actions.add(new ModeSwitchAction(new DeferredReadyScene(target, 0.5F, null)));
  }
  
  @Override
  public final int getPriority()
  {
    return 13;
  }
}
