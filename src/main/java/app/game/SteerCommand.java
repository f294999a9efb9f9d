/*
 * Expiring command, active while the controller reports ready; on dispose it writes the clamped
 * steering angle into the vehicle's stats and marks the controller dirty.
 */
package app.game;

public final class SteerCommand extends ExpiringResource {
    public Board controller;
    public Context4 vehicle;
    public short steeringAngle;

    public SteerCommand(final Board controller, final Context4 vehicle, final short steeringAngle) {
        super();
        this.controller = controller;
        this.vehicle = vehicle;
        this.steeringAngle = steeringAngle;
    }

    @Override
    public final boolean isActive() {
        return this.controller.isReady();
    }

    @Override
    public final void dispose() {
        // Clamps to -160..160, so 200 becomes 160 and -300 becomes -160.
        if (this.steeringAngle > 160) {
            this.steeringAngle = 160;
        }

        if (this.steeringAngle < -160) {
            this.steeringAngle = -160;
        }

        this.vehicle.statsBuffer.steering = this.steeringAngle;
        this.controller.setDirty(true);
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
