/*
 * Reads and writes numbered RectActor properties as float arrays for tweening. readFloats copies a
 * property's current value out and returns how many slots it filled, and writeFloats applies new
 * values through the actor's fields or setters. Both methods share type codes 1 to 13, so a tween
 * should write with the same code it read with.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * Tween accessor for RectActor. The type code picks the property. readFloats fills up to four
 * floats, so buffers need room for four.
 */
public final class ActorTweenAccessor implements ArrayAccessor {
  public ActorTweenAccessor() {
  }

  @Override
  public void writeFloats(Object target, int type, float[] floats) {
    RectActor actor = (RectActor) target;
    switch (type) {
      case 1:
        actor.position.x = (floats[0]);
        return;
      case 2:
        actor.position.y = (floats[0]);
        return;
      case 3:
        actor.position.z = (floats[0]);
        return;
      case 4:
        actor.setPositionXyz(floats[0], floats[1], floats[2]);
        return;
      case 5:
        // Incoming scale values are multiplied by the actor's epsilon before setScale, and the
        // other axis is passed through unchanged.
        actor.setScale(floats[0] * actor.epsilon, actor.scale.y);
        return;
      case 6:
        actor.setScale(actor.scale.x, floats[0] * actor.epsilon);
        return;
      case 7:
        // Only floats[0] is used here, although readFloats for code 7 reports two values.
        actor.setUniformScale(floats[0] * actor.epsilon);
        return;
      case 8:
        actor.setColorRgba(floats[0], floats[1], floats[2], floats[3]);
        return;
      case 9:
        // This code changes alpha only: the current red, green and blue are read back and passed
        // unchanged.
        actor.setColorRgba(actor.getColor().r, actor.getColor().g, (actor.getColor()).b, floats[0]);
        return;
      case 10:
        actor.setOutlineColor(floats[0], floats[1], floats[2], floats[3]);
        return;
      case 11:
        OverlayColorAttribute outline;
        Color redSource = (outline = actor.outline) != null ? outline.color : null;
        float red = redSource.r;
        Color greenSource = outline != null ? outline.color : null;
        float green = greenSource.g;
        Color blueSource = outline != null ? outline.color : null;
        // This is the same alpha-only pattern as code 9, applied to the outline color.
        actor.setOutlineColor(red, green, blueSource.b, floats[0]);
        return;
      case 12:
        // The move stays in the x/z plane: floats[1] goes to z and the current y is kept.
        actor.setPositionXyz(floats[0], actor.position.y, floats[1]);
        return;
      case 13:
        // The speed is stored on the actor and, when a sprite animator is attached, copied to it
        // so both hold the same value.
        actor.speed = floats[0];
        SpriteAnimator animator;
        if ((animator = actor.source) != null) {
          animator.speed = actor.speed;
        }
        return;
      default:
        // An unknown code trips the assertion when assertions are enabled and is otherwise
        // ignored.
        assert false;
        return;
    }
  }

  @Override
  public int readFloats(Object target, int type, float[] floats) {
    RectActor actor = (RectActor)target;
    switch(type) {
    case 1:
        floats[0] = actor.position.x;
        return 1;
    case 2:
        floats[0] = actor.position.y;
        return 1;
    case 3:
        floats[0] = actor.position.z;
        return 1;
    case 4:
        Vector3 position = actor.position;
        floats[0] = position.x;
        floats[1] = position.y;
        floats[2] = position.z;
        return 3;
    case 5:
        // Scale is reported as scale times 100, clamped to 0..1. For example, a scale of 0.004
        // reads as 0.4, and any scale from 0.01 up reads as 1.
        floats[0] = MathUtil3.clampFloat(actor.scale.x * 100.0F, 0.0F, 1.0F);
        return 1;
    case 6:
        floats[0] = MathUtil3.clampFloat(actor.scale.y * 100.0F, 0.0F, 1.0F);
        return 1;
    case 7:
        floats[0] = MathUtil3.clampFloat(actor.scale.x * 100.0F, 0.0F, 1.0F);
        floats[1] = MathUtil3.clampFloat(actor.scale.y * 100.0F, 0.0F, 1.0F);
        return 2;
    case 8:
        Color color = actor.getColor();
        floats[0] = color.r;
        floats[1] = color.g;
        floats[2] = color.b;
        floats[3] = color.a;
        return 4;
    case 9:
        floats[0] = actor.getColor().a;
        return 1;
    case 10:
        color = actor.outline != null ? actor.outline.color : null;
        floats[0] = color.r;
        floats[1] = color.g;
        floats[2] = color.b;
        floats[3] = color.a;
        return 4;
        case 11: {
            color = actor.outline != null ? actor.outline.color : null;
            floats[0] = color.a;
            return 1;
        }
    case 12:
        Vector3 planePosition = actor.position;
        floats[0] = planePosition.x;
        floats[1] = planePosition.z;
        return 2;
    case 13:
        floats[0] = actor.speed;
        return 1;
  }

  // This is reached only for codes outside 1..13, and the 0 return means no slots were filled.
  assert false;
  return 0;
  }
}
