package app.game;

/**
 * A step of a ball thrown at a wild unit: the ball (its index in the item list) shakes as many
 * times as the code says; code 4 is a catch, and the caught unit leaves the field.
 */
public final class CaptureEvent extends ExpiringResource {
    public final Context4 unit;
    public final byte ballIndex;
    public final byte shakes;
    public boolean done;

    public CaptureEvent(Context4 unit, byte ballIndex, byte shakes) {
        this.unit = unit;
        this.ballIndex = ballIndex;
        this.shakes = shakes;
    }

    @Override
    public final boolean isActive() {
        return this.done;
    }

    @Override
    public final void dispose() {
        this.done = true;
        // A caught unit is no longer drawn; one that broke free stays where it was.
        if (this.shakes == 4 && this.unit != null) {
            this.unit.drawSprites = Context4.emptySprites;
        }
    }

    @Override
    public final int getPriority() {
        return 8;
    }
}
