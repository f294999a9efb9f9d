/*
 * getTarget resolves an ArrayAccessor from registry once per target and records how many values it
 * reports; onBegin then captures the start values, and onTrigger, onRepeat and onUpdate write
 * interpolated, start or goal values back. Until an accessor is found every hook does nothing, so
 * callback tweens made by of never touch values. The static factories and setter aliases differ
 * only in name.
 */
package app.game;

import java.util.HashMap;

/**
 * A single tween: moves up to four values of a target (read and written through the ArrayAccessor
 * registered for the target's class, picked by the tween type) from where they are when it
 * begins to the target values, linearly over its duration. A call tween has no target and only
 * hands its start to the listener.
 */
public final class ActionFactory extends Tween {
    /**
     * Searched by getTarget; filling it is up to callers, and a target whose type chain has no
     * entry makes getTarget throw.
     */
    public static final HashMap<Class<?>, ArrayAccessor> registry = new HashMap<>();
    public static int timelinePoolSize;
    public static int tweenPoolSize;

    public Object target;
    public int type;
    public ArrayAccessor accessor;
    public int count;
    public final float[] startValues = new float[4];
    public final float[] targetValues = new float[4];
    private final float[] buffer = new float[4];

    public ActionFactory() {
        this.reset();
    }

    public static ActionFactory create(Object target, int type, float duration) {
        ActionFactory tween = new ActionFactory();
        tween.target = target;
        tween.type = type;
        tween.duration = duration;
        return tween;
    }

    public static ActionFactory tween(Object target, int type, float duration) {
        return create(target, type, duration);
    }

    public static ActionFactory slide(Object target, int type, float duration) {
        return create(target, type, duration);
    }

    /** A tween that sets its values at once. */
    public static ActionFactory jump(int type, Object target) {
        return create(target, type, 0.0F);
    }

    /** A tween with no target that hands its start to the callback. */
    public static ActionFactory of(ItemHandler callback) {
        ActionFactory tween = new ActionFactory();
        tween.listener = callback;
        tween.eventMask = 2;
        return tween;
    }

    public static ActionFactory wrap(ItemHandler callback) {
        return of(callback);
    }

    public static ActionFactory effectAction(ItemHandler callback) {
        return of(callback);
    }

    public ActionFactory target(float... values) {
        // Copies as many values as given: more than four throws IndexOutOfBoundsException, and
        // fewer leave the remaining slots as they were.
        System.arraycopy(values, 0, this.targetValues, 0, values.length);
        return this;
    }

    public ActionFactory withValues(float[] values) {
        return this.target(values);
    }

    public ActionFactory offsetBy(float x, float y, float z) {
        return this.target(x, y, z);
    }

    public ActionFactory scale(float x, float y) {
        return this.target(x, y);
    }

    public ActionFactory moveY(float y) {
        return this.target(y);
    }

    @Override
    public void reset() {
        // startValues and targetValues keep their contents; only the target link and count are
        // cleared, so the next target's accessor is resolved afresh.
        super.reset();
        this.target = null;
        this.accessor = null;
        this.count = 0;
    }

    @Override
    public Object getTarget() {
        if (this.target != null && this.accessor == null) {
            // Walks up from the target's class through its superclasses, trying each class and
            // then its direct interfaces; the first match wins, and interfaces of interfaces are
            // never searched.
            for (Class<?> type = this.target.getClass(); type != null && this.accessor == null; type = type.getSuperclass()) {
                this.accessor = registry.get(type);
                for (Class<?> face : type.getInterfaces()) {
                    if (this.accessor == null) {
                        this.accessor = registry.get(face);
                    }
                }
            }
            if (this.accessor == null) {
                throw new RuntimeException("No ArrayAccessor registered for " + this.target.getClass().getName());
            }
            // This read only learns how many values the type uses; the start values are read again
            // in onBegin.
            this.count = this.accessor.readFloats(this.target, this.type, this.buffer);
        }
        return this.target;
    }

    @Override
    public void onBegin() {
        if (this.accessor != null) {
            this.accessor.readFloats(this.target, this.type, this.startValues);
        }
    }

    @Override
    public void onTrigger(boolean iteration, int step, int lastStep, float delta) {
        if (this.accessor == null) {
            return;
        }
        if (!iteration) {
            // Outside an iteration the value is snapped: past the last step to the goal, otherwise
            // back to the start.
            this.accessor.writeFloats(this.target, this.type, step > lastStep ? this.targetValues : this.startValues);
            return;
        }
        // A near-zero duration jumps straight to the end; otherwise the fraction is clamped to
        // 0..1, so start 0, goal 10, position 0.25, duration 1 writes 2.5.
        float t = this.duration < 1.0E-11F ? 1.0F : Math.min(1.0F, Math.max(0.0F, this.position / this.duration));
        for (int i = 0; i < this.count; ++i) {
            this.buffer[i] = this.startValues[i] + t * (this.targetValues[i] - this.startValues[i]);
        }
        this.accessor.writeFloats(this.target, this.type, this.buffer);
    }

    @Override
    public void onRepeat() {
        if (this.accessor != null) {
            // Each repeat restarts from the values captured at begin, not from where the target is
            // now.
            this.accessor.writeFloats(this.target, this.type, this.startValues);
        }
    }

    @Override
    public void onUpdate() {
        if (this.accessor != null) {
            this.accessor.writeFloats(this.target, this.type, this.targetValues);
        }
    }

    @Override
    public void dispose() {
        // Leaves target and accessor in place; only reset clears them.
        this.listener = null;
    }
}
