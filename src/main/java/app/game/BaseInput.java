/*
 * An abstract input window that takes one byte from the user and either hands it to a local
 * ByteListener or sends it to the session on its channel, then finishes or removes itself.
 * performAction and setStep both feed onInput, and close feeds release. The dispatching flag gates
 * onInput and also decides isSelectable. The disposed flag makes release run its removal steps at
 * most once.
 */
package app.game;

public abstract class BaseInput extends Widget implements Tagged2 {
    public byte channel;
    public UiRequestType config;
    public int handle;
    public ByteListener handler;
    /**
     * Set by the first onInput that gets past the session check and never cleared here, so later
     * bytes are ignored and isSelectable turns false.
     */
    public boolean dispatching;
    public boolean disposed;

    public BaseInput(final byte channel, final UiRequestType config) {
        super();
        this.handle = -1;
        this.handler = null;
        this.dispatching = false;
        this.disposed = false;
        this.channel = channel;
        this.config = config;
    }

    public void attach(final UiRequest objectUpdatePacket) {
        throw new UnsupportedOperationException();
    }

    public void onFinish() {
    }

    /**
     * With no session the byte is dropped and dispatching stays false, so a later call can still
     * go through. A set handler always takes the byte; only without a handler does localOnly
     * decide whether it is sent.
     */
    public void onInput(final byte b) {
        final GameSession2 session = Game2.session;
        if (session == null) {
            return;
        }
        if (this.dispatching) {
            return;
        }
        this.dispatching = true;
        if (this.handler != null) {
            this.handler.onByte(b);
        }
        else if (!this.config.localOnly) {
            session.sendCommand(this.channel, b);
        }
        // onFinish is empty here, so with finishOnInput set the window stays in place unless a
        // subclass removes it; otherwise release removes it at once.
        if (this.config.finishOnInput) {
            this.onFinish();
        }
        else {
            this.release();
        }
    }

    public final void performAction(final byte b) {
        this.onInput(b);
    }

    public final void setStep(final byte b) {
        this.onInput(b);
    }

    /**
     * A second call returns at once because disposed is already set, so each removal step below
     * runs at most once.
     */
    public final void release() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        // The window leaves the window manager's queue, so the next one becomes its head.
        Game2.windowManager.pendingQueue.removeValue(this, true);
        // handle -1 means the input was never registered in Game2.unitOverlays.effects or on Console.instance.
        if (this.handle != -1) {
            final ChunkStore unitOverlays = Game2.unitOverlays;
            final int handle = this.handle;
            if (unitOverlays.effects.contains(handle)) {
                unitOverlays.effects.remove(handle);
            }
            Console.instance.removeComponent(this);
        }
        // Only a widget that has a parent is detached; one that was never added to a parent skips
        // both calls.
        if (this.parent != null) {
            this.parent.removeComponent(this);
            this.detach();
        }
    }

    public abstract boolean isAvailable();

    public abstract boolean isEnabled();

    public abstract boolean press(final int p0);

    /** A key pressed in the window, not used by its focused child, goes to its own keys (press). */
    @Override
    public boolean handleEvent(final InputEvent event) {
        return event.isPressed() && this.press(event.keyCode) || super.handleEvent(event);
    }

    public abstract void update(final int p0, final int p1);

    public boolean isBlocking() {
        return false;
    }

    /** A choice can be confirmed until the input has sent its byte. */
    public boolean isSelectable() {
        return !this.dispatching;
    }

    public boolean isActive() { return this.isSelectable(); }

    public boolean canSelect() { return this.isSelectable(); }

    public void close() { this.release(); }
}
