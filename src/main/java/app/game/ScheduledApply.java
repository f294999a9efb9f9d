/*
 * When handled, starts a move on the entity's own renderer and ignores the renderer passed in. The
 * delay is slot * 250 (slot 3 gives 750), and both time stamps take the current frame time. The
 * entity info takes the board piece's position and kind but keeps its existing state.
 */
package app.game;

public final class ScheduledApply extends EventHandler2 {
    public final NamedEntity world;
    public final int slot;
    public final BoardPiece event;

    public ScheduledApply(final NamedEntity world, final int slot, final BoardPiece event) {
        super();
        this.world = world;
        this.slot = slot;
        this.event = event;
    }

    @Override
    public final void handle(final Renderer2 movementController) {
        final Renderer2 events = this.world.getEvents();
        events.moveDelay = this.slot * 250;
        events.isMoving = true;
        final long frameTime = FrameClock.frameTime;
        events.animStartTime = frameTime;
        events.lastMoveTime = frameTime;
        this.world.info.set(this.event.isSpecial(), this.event.getColumn(), this.event.getRow(), this.event.getKind(), this.world.info.state);
    }
}
