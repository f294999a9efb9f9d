/*
 * Holds a position, rotation and scale that set overwrites and reset returns to the constructor's
 * state of origin, identity rotation and unit scale.
 */
package app.game;

public final class Transform implements Resettable {
    public final Vector3 position;
    public final Quaternion rotation;
    public final Vector3 scale;

    public Transform() {
        this.position = new Vector3();
        this.rotation = new Quaternion();
        this.scale = new Vector3(1.0f, 1.0f, 1.0f);
    }

    /**
     * Copies components into this object's own vectors, so later changes to the arguments do not
     * affect it; returns this for chaining.
     */
    public final Transform set(final Vector3 newPosition, final Quaternion newRotation, final Vector3 newScale) {
        this.position.set(newPosition.x, newPosition.y, newPosition.z);
        this.rotation.set(newRotation.x, newRotation.y, newRotation.z, newRotation.w);
        this.scale.set(newScale.x, newScale.y, newScale.z);
        return this;
    }

    @Override
    public final void reset() {
        this.position.set(0.0f, 0.0f, 0.0f);
        // Identity rotation, matching a freshly built Quaternion.
        this.rotation.idt();
        this.scale.set(1.0f, 1.0f, 1.0f);
    }

    @Override
    public final String toString() {
        return this.position.toString() + " - " + this.rotation.toString() + " - " + this.scale.toString();
    }
}
