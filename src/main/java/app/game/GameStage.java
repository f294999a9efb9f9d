/*
 * Stage that turns raw screen input into pooled events and routes them through an actor tree
 * rooted at an ActorGroup. Touch-down, mouse-move and hover tracking hit-test the tree after
 * unprojecting through the viewport. Drags and touch-ups go only to registered touch-listener
 * entries matched by pointer. Keys and typed characters go to the keyboard focus, and scroll to
 * the scroll focus, each falling back to the root. Every event is taken from ObjectPool and
 * released right after dispatch, so handlers must not keep it. Focus changes and cancellations
 * notify actors with a pooled ResettableStage or touch-up event.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public final class GameStage extends NoOpInputListener implements Releasable {
    public BaseCamera viewport;
    public final SpriteBatch batch;
    /**
     * True when this stage created the batch itself; only then does dispose dispose it.
     */
    public boolean ownsBatch;
    public ActorGroup root;
    /**
     * Scratch vector reused by every input method; its value only holds within a single call.
     */
    public final Vec2 tmpCoords = new Vec2();
    /**
     * Per-pointer state indexed by pointer, so pointers must lie in 0 to 19 or the array access
     * throws.
     */
    public final Node3[] touchedActors = new Node3[20];
    public final boolean[] touchPressed = new boolean[20];
    public final int[] touchX = new int[20];
    public final int[] touchY = new int[20];
    public int mouseX;
    public int mouseY;
    public Node3 pendingActor;
    /**
     * Actors that receive key and scroll events; null means the root gets them instead.
     */
    public Node3 keyboardFocus;
    public Node3 scrollFocus;
    /**
     * Entries registered for touch focus: size holds the pointer, capacity the button, head and
     * tail are copied into the event's second and first, and entries is the handler that accepts
     * it. Drags and touch-ups are sent only to these.
     */
    public final CopyOnWriteStack touchListeners;
    public boolean active;

    /**
     * Builds a scaled viewport sized to the current screen and a new batch that this stage owns.
     */
    public GameStage() {
        this(new ScaledViewport(ShapeFactory.grid, GameContext2.network.getWidth(), GameContext2.network.getHeight(), new OrthoCamera()), new SpriteBatch());
        this.ownsBatch = true;
    }

    public GameStage(final BaseCamera baseCamera) {
        this(baseCamera, new SpriteBatch());
        this.ownsBatch = true;
    }

    /**
     * Rejects a null viewport or batch, attaches a fresh root group to this stage and sizes the
     * viewport to the current screen.
     */
    public GameStage(final BaseCamera stage, final SpriteBatch actor) {
        this.touchListeners = new CopyOnWriteStack(true, 4, PlaybackState.class);
        this.active = true;
        final SelectionMode debugActors = SelectionMode.none;
        new Color(0.0f, 1.0f, 0.0f, 0.85f);
        if (stage == null) {
            throw new IllegalArgumentException("viewport cannot be null.");
        }
        if (actor == null) {
            throw new IllegalArgumentException("batch cannot be null.");
        }
        this.viewport = stage;
        this.batch = actor;
        this.root = new ActorGroup();
        this.root.setStage(this);
        stage.onViewportChanged(GameContext2.network.getWidth(), GameContext2.network.getHeight());
    }

    /**
     * Tracks which actor is under a pointer. The caller passes the previous result back as
     * lastOver; when the hit actor changes, lastOver gets an exit event and the new actor an enter
     * event, both with stage coordinates, and the new actor (possibly null) is returned.
     */
    public final Node3 updateHoverActor(final Node3 lastOver, final int screenX, final int screenY, final int pointer) {
        this.tmpCoords.x = screenX;
        this.tmpCoords.y = screenY;
        this.viewport.unproject(this.tmpCoords);
        // Hit-testing needs root-local coordinates, so this conversion comes after unprojection
        // but before the hit call.
        this.root.parentToLocalCoordinates(this.tmpCoords);
        final Node3 hit;
        if ((hit = this.root.hit(this.tmpCoords.x, this.tmpCoords.y)) == lastOver) {
            return lastOver;
        }
        if (lastOver != null) {
            final ResettableState exitEvent;
            (exitEvent = (ResettableState)ObjectPool.getPool(ResettableState.class).obtain()).target = this;
            exitEvent.initialScale = this.tmpCoords.x;
            exitEvent.currentAlpha = this.tmpCoords.y;
            exitEvent.frameIndex = pointer;
            exitEvent.stateSet = InputEventType.exit;
            lastOver.fire(exitEvent);
            // Released right after dispatch, so handlers must copy anything they need from the
            // event.
            ObjectPool.releaseObject(exitEvent);
        }
        if (hit != null) {
            final ResettableState enterEvent;
            (enterEvent = (ResettableState)ObjectPool.getPool(ResettableState.class).obtain()).target = this;
            enterEvent.initialScale = this.tmpCoords.x;
            enterEvent.currentAlpha = this.tmpCoords.y;
            enterEvent.frameIndex = pointer;
            enterEvent.stateSet = InputEventType.enter;
            hit.fire(enterEvent);
            ObjectPool.releaseObject(enterEvent);
        }
        return hit;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int activeIndex) {
        final BaseCamera viewport = this.viewport;
        // Screen y grows downward while the viewport origin is at the bottom, so y is flipped: on
        // a 600-pixel-high screen, screenY 0 becomes 599.
        if (screenX >= viewport.viewportX && screenX < viewport.viewportX + viewport.viewportWidth && GameContext2.network.getHeight() - 1 - screenY >= viewport.viewportY && GameContext2.network.getHeight() - 1 - screenY < viewport.viewportY + viewport.viewportHeight) {
            this.touchPressed[pointer] = true;
            this.touchX[pointer] = screenX;
            this.touchY[pointer] = screenY;
            this.tmpCoords.x = screenX;
            this.tmpCoords.y = screenY;
            this.viewport.unproject(this.tmpCoords);
            final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
            eventType.stateSet = InputEventType.touchDown;
            eventType.target = this;
            // The event carries stage coordinates, captured before tmpCoords is converted into
            // root-local space below.
            eventType.initialScale = this.tmpCoords.x;
            eventType.currentAlpha = this.tmpCoords.y;
            eventType.frameIndex = pointer;
            eventType.activeIndex = activeIndex;
            this.root.parentToLocalCoordinates(this.tmpCoords);
            final Node3 hit;
            // With no actor hit, the root itself receives the event, but only if its touchability
            // is enabled.
            if ((hit = this.root.hit(this.tmpCoords.x, this.tmpCoords.y)) == null) {
                final Node3 root = this.root;
                if (root.touchability == EnabledState.enabled) {
                    root.fire(eventType);
                }
            }
            else {
                hit.fire(eventType);
            }
            // Read before release, since the event goes back to the pool and may be handed out
            // again.
            boolean b = eventType.selected;
            ObjectPool.releaseObject(eventType);
            return b;
        }
        return false;
    }

    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        this.touchX[pointer] = screenX;
        this.touchY[pointer] = screenY;
        this.mouseX = screenX;
        this.mouseY = screenY;
        if (touchListeners.size == 0) {
            return false;
        }
        this.tmpCoords.x = screenX;
        this.tmpCoords.y = screenY;
        viewport.unproject(this.tmpCoords);
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        eventType.stateSet = InputEventType.touchDragged;
        eventType.target = this;
        eventType.initialScale = this.tmpCoords.x;
        eventType.currentAlpha = this.tmpCoords.y;
        eventType.frameIndex = pointer;
        final CopyOnWriteStack copyOnWriteStack;
        // Loops over the borrowed array while handlers may change the stack; contains skips
        // entries that are no longer registered.
        final PlaybackState[] listeners = (PlaybackState[]) (copyOnWriteStack = this.touchListeners).borrowArray();
        final int size = copyOnWriteStack.size;
        for (int i = 0; i < size; ++i) {
            final PlaybackState value;
            // Only entries for this pointer receive the drag.
            if ((value = listeners[i]).size == pointer && copyOnWriteStack.contains(value)) {
                eventType.first = value.tail;
                eventType.second = value.head;
                if (value.entries.accept(eventType)) {
                    eventType.selected = true;
                }
            }
        }
        copyOnWriteStack.releaseArray();
        final boolean selected = eventType.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int activeIndex) {
        this.touchPressed[pointer] = false;
        this.touchX[pointer] = screenX;
        this.touchY[pointer] = screenY;
        if (touchListeners.size == 0) {
            return false;
        }
        this.tmpCoords.x = screenX;
        this.tmpCoords.y = screenY;
        viewport.unproject(this.tmpCoords);
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        eventType.stateSet = InputEventType.touchUp;
        eventType.target = this;
        eventType.initialScale = this.tmpCoords.x;
        eventType.currentAlpha = this.tmpCoords.y;
        eventType.frameIndex = pointer;
        eventType.activeIndex = activeIndex;
        final CopyOnWriteStack copyOnWriteStack;
        final PlaybackState[] listeners = (PlaybackState[]) (copyOnWriteStack = this.touchListeners).borrowArray();
        final int size = copyOnWriteStack.size;
        for (int i = 0; i < size; ++i) {
            final PlaybackState value;
            // An entry must match both pointer and button; removeValue succeeds only once, so each
            // entry gets one touch-up and is then returned to the pool.
            if ((value = listeners[i]).size == pointer && value.capacity == activeIndex && copyOnWriteStack.removeValue(value, true)) {
                eventType.first = value.tail;
                eventType.second = value.head;
                if (value.entries.accept(eventType)) {
                    eventType.selected = true;
                }
                ObjectPool.releaseObject(value);
            }
        }
        copyOnWriteStack.releaseArray();
        final boolean selected = eventType.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        mouseX = screenX;
        mouseY = screenY;

        BaseCamera viewport = this.viewport;
        if (screenX >= viewport.viewportX && screenX < viewport.viewportX + viewport.viewportWidth && GameContext2.network.getHeight() - 1 - screenY >= viewport.viewportY && GameContext2.network.getHeight() - 1 - screenY < viewport.viewportY + viewport.viewportHeight) {
            this.tmpCoords.x = screenX;
            this.tmpCoords.y = screenY;
            this.viewport.unproject(this.tmpCoords);
            final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
            eventType.target = this;
            eventType.stateSet = InputEventType.mouseMoved;
            eventType.initialScale = this.tmpCoords.x;
            eventType.currentAlpha = this.tmpCoords.y;
            this.root.parentToLocalCoordinates(this.tmpCoords);
            Node3 hit;
            if ((hit = this.root.hit(this.tmpCoords.x, this.tmpCoords.y)) == null) {
                hit = this.root;
            }
            hit.fire(eventType);
            boolean selected = eventType.selected;
            ObjectPool.releaseObject(eventType);
            return selected;
        }
        return false;
    }

    @Override
    public final boolean scrolled(final float targetAlpha, final float speed) {
        Node3 actor3;
        if ((actor3 = this.scrollFocus) == null) {
            actor3 = this.root;
        }
        this.tmpCoords.x = this.mouseX;
        this.tmpCoords.y = this.mouseY;
        viewport.unproject(this.tmpCoords);
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        eventType.target = this;
        eventType.stateSet = InputEventType.scrolled;
        eventType.targetAlpha = targetAlpha;
        eventType.speed = speed;
        eventType.initialScale = this.tmpCoords.x;
        eventType.currentAlpha = this.tmpCoords.y;
        actor3.fire(eventType);
        final boolean selected = eventType.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    @Override
    public final boolean keyDown(final int n) {
        Node3 actor3;
        if ((actor3 = this.keyboardFocus) == null) {
            actor3 = this.root;
        }
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        final ResettableState resettableState;
        (resettableState = eventType).target = this;
        resettableState.stateSet = InputEventType.keyDown;
        actor3.fire(eventType);
        final boolean selected = resettableState.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    @Override
    public final boolean keyUp(final int n) {
        Node3 actor3;
        if ((actor3 = this.keyboardFocus) == null) {
            actor3 = this.root;
        }
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        final ResettableState resettableState;
        (resettableState = eventType).target = this;
        resettableState.stateSet = InputEventType.keyUp;
        actor3.fire(eventType);
        final boolean selected = resettableState.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    @Override
    public final boolean charTyped(final char c) {
        Node3 actor3;
        if ((actor3 = this.keyboardFocus) == null) {
            actor3 = this.root;
        }
        final ResettableState eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain();
        final ResettableState resettableState;
        (resettableState = eventType).target = this;
        resettableState.stateSet = InputEventType.keyTyped;
        actor3.fire(eventType);
        final boolean selected = resettableState.selected;
        ObjectPool.releaseObject(eventType);
        return selected;
    }

    /**
     * Removes every touch-listener entry whose head is actor and sends each a touch-up at far-off
     * coordinates, then clears scroll and keyboard focus when they are actor or one of its
     * descendants. One event is created lazily and shared by all cancelled entries, so none is
     * obtained when nothing matches. Throws IllegalArgumentException if actor is null while either
     * focus is set.
     */
    public final void cancelTouchFocus(final Node3 actor) {
        ResettableState eventType = null;
        final CopyOnWriteStack copyOnWriteStack;
        final PlaybackState[] listeners = (PlaybackState[]) (copyOnWriteStack = this.touchListeners).borrowArray();
        final int size = copyOnWriteStack.size;
        for (int i = 0; i < size; ++i) {
            final PlaybackState value;
            if ((value = listeners[i]).head == actor && copyOnWriteStack.removeValue(value, true)) {
                if (eventType == null) {
                    final ResettableState cancelEvent;
                    (cancelEvent = (ResettableState)ObjectPool.getPool(ResettableState.class).obtain()).target = this;
                    cancelEvent.stateSet = InputEventType.touchUp;
                    // Coordinates far outside any actor mark a cancelled touch.
                    cancelEvent.initialScale = -2.14748365E9f;
                    cancelEvent.currentAlpha = -2.14748365E9f;
                    eventType = cancelEvent;
                }
                // Per-entry fields are overwritten for each entry sharing the event.
                eventType.first = value.tail;
                eventType.second = value.head;
                eventType.frameIndex = value.size;
                eventType.activeIndex = value.capacity;
                value.entries.accept(eventType);
            }
        }
        copyOnWriteStack.releaseArray();
        if (eventType != null) {
            ObjectPool.releaseObject(eventType);
        }
        Node3 scrollFocus;
        if ((scrollFocus = this.scrollFocus) != null) {
            if (actor == null) {
                throw new IllegalArgumentException("actor cannot be null.");
            }
            // Walk up the parents to see whether the focused actor lies inside the given one.
            boolean descendant;
            while (true) {
                if (scrollFocus == actor) {
                    descendant = true;
                    break;
                }
                if ((scrollFocus = scrollFocus.parent) == null) {
                    descendant = false;
                    break;
                }
            }
            if (descendant) {
                // setScrollFocus notifies the old focus before clearing it.
                this.setScrollFocus(null);
            }
        }
        Node3 focused;
        if ((focused = this.keyboardFocus) != null) {
            if (actor == null) {
                throw new IllegalArgumentException("actor cannot be null.");
            }
            boolean descendant;
            while (true) {
                if (focused == actor) {
                    descendant = true;
                    break;
                }
                if ((focused = focused.parent) == null) {
                    descendant = false;
                    break;
                }
            }
            if (descendant) {
                if (this.keyboardFocus == null) {
                    return;
                }
                // The old keyboard focus is sent the event before the field is cleared.
                final ResettableStage stageEvent;
                (stageEvent = (ResettableStage)ObjectPool.getPool(ResettableStage.class).obtain()).target = this;
                final Node3 keyboardFocus;
                if ((keyboardFocus = this.keyboardFocus) != null) {
                    keyboardFocus.fire(stageEvent);
                }
                this.keyboardFocus = null;
                ObjectPool.releaseObject(stageEvent);
            }
        }
    }

    @Override
    public final void dispose() {
        this.setScrollFocus(null);
        if (this.keyboardFocus != null) {
            final ResettableStage stageEvent;
            (stageEvent = (ResettableStage)ObjectPool.getPool(ResettableStage.class).obtain()).target = this;
            final Node3 keyboardFocus;
            if ((keyboardFocus = this.keyboardFocus) != null) {
                keyboardFocus.fire(stageEvent);
            }
            this.keyboardFocus = null;
            ObjectPool.releaseObject(stageEvent);
        }
        // With both arguments null, every entry whose handler or head is non-null is cancelled.
        this.cancelTouchFocusExcept(null, null);
        final ActorGroup group;
        for (int n = (group = this.root).actions.size - 1; n >= 0; --n) {
            final BaseAction2 action = (BaseAction2)group.actions.get(n);
            // Each action is unlinked from its handler before the list is cleared.
            if (action.handler != null) {
                action.handler = null;
            }
        }
        group.actions.clear();
        group.bubbleListeners.clear();
        group.captureListeners.clear();
        final Node3[] children = (Node3[])group.children2.borrowArray();
        final int size = group.children2.size;
        for (int i = 0; i < size; ++i) {
            final Node3 child = children[i];
            final GameStage stage;
            // Touch focus is cancelled while the child is still in the tree, before its stage and
            // parent are cleared.
            if ((stage = group.stage) != null) {
                stage.cancelTouchFocus(child);
            }
            child.setStage(null);
            child.parent = null;
        }
        group.children2.releaseArray();
        group.children2.clear();
        if (this.ownsBatch) {
            this.batch.dispose();
        }
    }

    /**
     * Cancels every touch-listener entry except one matching both this handler and this actor,
     * sending each a single shared touch-up event at far-off coordinates; the per-entry fields are
     * rewritten for each.
     */
    public final void cancelTouchFocusExcept(final PacketFilter gestureHandler, final Node3 obj) {
        final ResettableState eventType;
        (eventType = (ResettableState) ObjectPool.getPool(ResettableState.class).obtain()).target = this;
        eventType.stateSet = InputEventType.touchUp;
        eventType.initialScale = -2.14748365E9f;
        eventType.currentAlpha = -2.14748365E9f;
        final CopyOnWriteStack copyOnWriteStack;
        final PlaybackState[] listeners = (PlaybackState[]) (copyOnWriteStack = this.touchListeners).borrowArray();
        final int size = copyOnWriteStack.size;
        for (int i = 0; i < size; ++i) {
            final PlaybackState value;
            if (((value = listeners[i]).entries != gestureHandler || value.head != obj) && copyOnWriteStack.removeValue(value, true)) {
                eventType.first = value.tail;
                eventType.second = value.head;
                eventType.frameIndex = value.size;
                eventType.activeIndex = value.capacity;
                value.entries.accept(eventType);
            }
        }
        copyOnWriteStack.releaseArray();
        ObjectPool.releaseObject(eventType);
    }

    /**
     * Does nothing if focusable is already the focus. Otherwise the same pooled event is fired at
     * the old focus while it is still focused, and then at the new one after the field is
     * switched.
     */
    public final void setScrollFocus(final Node3 focusable) {
        if (this.scrollFocus == focusable) {
            return;
        }
        final ResettableStage stageEvent;
        (stageEvent = (ResettableStage)ObjectPool.getPool(ResettableStage.class).obtain()).target = this;
        final Node3 scrollFocus;
        if ((scrollFocus = this.scrollFocus) != null) {
            scrollFocus.fire(stageEvent);
        }
        this.scrollFocus = focusable;
        if (focusable != null) {
            focusable.fire(stageEvent);
        }
        ObjectPool.releaseObject(stageEvent);
    }
}
