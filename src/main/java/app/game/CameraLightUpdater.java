/*
 * Writes the camera's x, y and z position and 1.1881 divided by the square of its far value into
 * slot index of c.
 */
package app.game;

public final class CameraLightUpdater extends GlobalScopeFilter {
	@Override
	public final void set(Context c, int index, Context2 globalLight, Attributes attributes) {
		CameraBase camera = c.camera;
		Vector3 pos = camera.position;
		float x = pos.x;
		float y = pos.y;
		float x1 = pos.z;
		float farth = camera.far;
		// A far of 10 gives 1.1881 / 100 = 0.011881; a far of 0 gives infinity.
		c.set(index,x,y,  x1,  1.1881f/(farth*farth));
	}
}
