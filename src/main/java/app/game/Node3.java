package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * A scene-graph actor with capture and bubble listeners, a child list, a transform, a size and a
 * color.
 */
public class Node3
{
  public final ListenerList bubbleListeners = new ListenerList(0);

  public final ListenerList captureListeners = new ListenerList(0);

  public GameStage stage;

  public ActorGroup parent;

  public final ObjectList actions = new ObjectList(0);

  public EnabledState touchability = EnabledState.enabled;

  public boolean visible = true;

  public float translateX, translateY, width, height;

  public float scaleX = 1.0F, scaleY = 1.0F, rotation;

  public final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);


  /**
   * Runs the actor's actions and removes those that report completion.
   */
  public void act(float delta)
  {
    ObjectList actions;

    // When the action list is empty, the network queue is not flushed.
    if ((actions = this.actions).size == 0)
      return;

    GameStage stage;
    // The network queue is flushed before any action runs, and only while the stage is active.
    if ((stage = this.stage) != null && stage.active)
      GameContext2.network.window.flush();

    for (int i = 0; i < actions.size; i++)
    {
      try
      {
        BaseAction2 action;
        // isReady may change the list, so the index is re-checked and, if the action moved, found
        // again by identity.
        if ((action = (BaseAction2) actions.get(i)).isReady() && i < actions.size)
        {
          int index = actions.get(i) == action ? i : actions.indexOf(action, true);
          if (index != -1)
          {
            actions.removeIndex(index);
            if (action.handler != null)
              action.handler = null;
            // Stepping back keeps the element that shifted into slot i from being skipped.
            i--;
          }
        }
      }
      catch (RuntimeException ex)
      {
        String toString = toString();
        // The actor's name is cut to 128 characters to keep the message bounded.
        throw new RuntimeException(StringBuilders.of("Actor: ").append(toString.substring(0, Math.min(toString.length(), 128))).toString(), ex);
      }
    }
  }

  /**
   * Fires the event on the ancestors and this actor, first in the capture phase and then, if the event bubbles, in the
   * bubble phase.
   */
  public final boolean fire(ViewState event)
  {
    if (event.target == null)
      event.target = stage;

    event.first = this;

    // The pooled list is cleared and released in finally, even on an early return or an exception.
    ObjectList ancestors = (ObjectList) ObjectPool.getPool(ObjectList.class).obtain();

    // Build ancestor list with this actor at the end.
    for (Node3 parent = this.parent; parent != null; parent = parent.parent)
      ancestors.add(parent);

    try
    {
      // Notify ancestors from highest to lowest.
      Object[] ancestorElements = ancestors.items;
      int i = ancestors.size - 1;

      for (; i >= 0; i--)
      {
        ((ActorGroup) ancestorElements[i]).fireEvent(event, true);
        // Any listener that sets dirty stops propagation at that point.
        if (event.dirty)
          return false;
      }

      fireEvent(event, true);
      if (event.dirty)
        return false;

      fireEvent(event, false);
      // An invisible event stops before bubbling to the ancestors.
      if (!event.visible)
        return false;
      if (event.dirty)
        return false;

      // Notify ancestors from lowest to highest.
      int count;
      for (i = 0, count = ancestors.size; i < count; i++)
      {
        ((ActorGroup) ancestorElements[i]).fireEvent(event, false);
        if (event.dirty)
          return false;
      }

      // Every path returns false.
      return false;
    }
    finally
    {
      ancestors.clear();
      ObjectPool.releaseObject(ancestors);
    }
  }

  public void setStage(GameStage stage)
  {
    this.stage = stage;
  }

  public final void setTouchability(EnabledState touchability)
  {
    this.touchability = touchability;
  }

  public final void setPosition(float translateX, float translateY)
  {
    // Unlike setSize, a position change calls no hook.
    if (this.translateX != translateX || this.translateY != translateY)
    {
      this.translateX = translateX;
      this.translateY = translateY;
    }
  }

  public final float getWidth()
  {
    return width;
  }

  public final float getHeight()
  {
    return height;
  }

  public final void setSize(float width, float height)
  {
    // onSizeChanged runs only when a dimension actually changes.
    if (this.width != width || this.height != height)
    {
      this.width = width;
      this.height = height;
      onSizeChanged();
    }
  }

  public final void setBounds(float translateX, float translateY, float width, float height)
  {
    if (this.translateX != translateX || this.translateY != translateY)
    {
      this.translateX = translateX;
      this.translateY = translateY;
    }
    if (this.width != width || this.height != height)
    {
      this.width = width;
      this.height = height;
      onSizeChanged();
    }
  }


  /** @see #parentToLocalCoordinates(Vec2) */
  public final Vec2 stageToLocalCoordinates(Vec2 stageCoords)
  {
    // Recursion converts from the root down, each level applying its own inverse transform.
    if (parent != null)
      parent.stageToLocalCoordinates(stageCoords);

    parentToLocalCoordinates(stageCoords);
    return stageCoords;
  }

  /** Called when the actor's size changes. */
  public void onSizeChanged()
  {
  }

  /**
   * Draws the actor. Does nothing by default.
   * @param batch Used to draw.
   * @param parentAlpha The parent group's alpha.
   */
  public void draw(SpriteBatch batch, float parentAlpha)
  {
  }

  /**
   * Hands the event to this actor's capture or bubble listeners.
   * @throws IllegalArgumentException if the event has no target.
   */
  public final void fireEvent(ViewState event, boolean capture)
  {
    // The check is on first, which fire always sets; a direct call must set it itself.
    if (event.first == null)
      throw new IllegalArgumentException("The event target cannot be null.");

    ListenerList listeners = capture ? captureListeners : bubbleListeners;
    final int size;
    // size is captured before the loop, so listeners added during this pass are not called in it.
    if ((size = listeners.size) == 0)
      return;

    event.second = this;
    if (event.target == null)
      event.target = stage;

    try
    {
      listeners.iterationDepth++;
      for (int i = 0 ; i < size; i++)
      {
        if (((PacketFilter) listeners.get(i)).accept(event))
          event.selected = true;
      }

      listeners.endIteration();
    }
    catch (RuntimeException ex)
    {
      String toString = toString();
      throw new RuntimeException(StringBuilders.of("Actor: ").append(toString.substring(0, Math.min(toString.length(), 128))).toString(), ex);
    }
  }

  /**
   * Returns this actor if it is {@link EnabledState#enabled enabled}, visible and contains the point, otherwise null.
   * @param x x in the local coordinate system
   * @param y y in the local coordinate system
   */
  public Node3 hit(float x, float y)
  {
    if (touchability != EnabledState.enabled)
      return null;
    if (!visible)
      return null;
    // Bounds are half-open: x == width misses, while x == 0 hits.
    return x >= 0.0F && x < width && y >= 0.0F && y < height ? this : null;
  }

  /**
   * Adds a bubble listener unless it is already registered.
   */
  public final void addListener(PacketFilter listener)
  {
    // Duplicates are ignored; each add is a linear search.
    if (!bubbleListeners.contains(listener))
      bubbleListeners.add(listener);
  }

  /**
   * Transforms the specified point from the parent's coordinates to this actor's local coordinates.
   */
  public final void parentToLocalCoordinates(Vec2 k)
  {
    if (rotation == 0.0f)
    {
      if (scaleX == 1.0f && scaleY == 1.0f)
      {
        k.x -= translateX;
        k.y -= translateY;
      }
      else
      {
        // A zero scale gives infinite or NaN coordinates.
        k.x = (k.x - translateX - 0.0f) / scaleX + 0.0f;
        k.y = (k.y - translateY - 0.0f) / scaleY + 0.0f;
      }
    }
    else
    {
      // Applies the inverse rotation in radians. At 90°, cos is 0 and sin is 1, so x becomes toy /
      // scaleX and y becomes -tox / scaleY.
      final double radians = rotation * 0.017453292F;
      final float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
      final float tox = k.x - translateX - 0.0f;
      final float toy = k.y - translateY - 0.0f;
      k.x = (tox * cos + toy * sin) / scaleX + 0.0f;
      k.y = (tox * -sin + toy * cos) / scaleY + 0.0f;
    }
  }



  @Override
  public String toString()
  {
    final String name;
    int dotIndex;
    // For example, app.game.Node3 becomes Node3; a name with no package is returned whole.
    return -1 != (dotIndex = (name = getClass().getName()).lastIndexOf('.')) ? name.substring(dotIndex + 1) : name;
  }
}
