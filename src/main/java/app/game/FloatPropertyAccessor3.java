/*
 * Maps numbered float properties of a Camera3D onto the camera, for writing and for reading back.
 * Writes go through the camera's own placement, movement and projection calls rather than plain
 * field stores. Reads copy fields into the caller's array and return how many slots they filled.
 */
package app.game;

public final class FloatPropertyAccessor3 implements ArrayAccessor
{
	@Override
	public final void writeFloats(final Object obj, final int propertyId, final float[] values)
	{
		final Camera3D camera = (Camera3D) obj;

		// Ids 1 to 3 change one axis of the target position and pass the other two axes through
		// unchanged.
		switch (propertyId)
		{
		case 1:
			camera.placeAtCurrent(values[0], camera.targetPosition.y, camera.targetPosition.z);
			break;

		case 2:
			camera.placeAtCurrent(camera.targetPosition.x, values[0], camera.targetPosition.z);
			break;

		case 3:
			camera.placeAtCurrent(camera.targetPosition.x, camera.targetPosition.y, values[0]);
			break;

		case 4:
			camera.placeAtCurrent(values[0], values[1], values[2]);
			camera.updateProjection(true);
			break;

		case 5:
			// Only the change since the last write is applied. With savedSpeed 2 and a new value
			// of 5, the camera moves 3 along Y, and then 5 is stored so the next write starts from
			// there.
			final float speed = values[0];
			camera.up.set(Vector3.Y);
			camera.moveTowards(camera.bodyPosition, Vector3.Y, speed - camera.savedSpeed);
			camera.savedSpeed = speed;
			camera.updateProjection(true);
			break;

		case 6:
			camera.updateSpeed(values[0], true);
			break;

		case 7:
			camera.heightOffset = values[0];
			// The camera is placed again at the same target after the offset changes, so the new
			// heightOffset is used.
			camera.placeAtCurrent(camera.targetPosition.x, camera.targetPosition.y, camera.targetPosition.z);
			camera.updateProjection(true);
			break;

		case 8:
			camera.fov = values[0];
			camera.updateProjection(true);
			break;

		case 9:
			camera.orbit(values[0], values[1], values[2]);
			camera.updateProjection(true);
			break;

		case 10:
			camera.offset.set(values[0], values[1], values[2]);
			camera.placeAtCurrent(camera.targetPosition.x, camera.targetPosition.y, camera.targetPosition.z);
			break;

		default:
			assert false;
		}
	}

	@Override
	public final int readFloats(final Object obj, final int property_id, final float[] results)
	{
		final Camera3D camera = (Camera3D) obj;

		// The count stays 0 for an unknown id when assertions are off. Otherwise it is 1 or 3, the
		// number of valid entries in results.
		int filled = 0;
		switch (property_id)
		{
		case 1:
			results[0] = camera.targetPosition.x;
			filled = 1;
			break;

		case 2:
			results[0] = camera.targetPosition.y;
			filled = 1;
			break;

		case 3:
			results[0] = camera.targetPosition.z;
			filled = 1;
			break;

		case 4:
			results[0] = camera.targetPosition.x;
			results[1] = camera.targetPosition.y;
			results[2] = camera.targetPosition.z;
			filled = 3;
			break;

		case 5:
			results[0] = camera.savedSpeed;
			filled = 1;
			break;

		case 6:
			results[0] = camera.speed;
			filled = 1;
			break;

		case 7:
			results[0] = camera.heightOffset;
			filled = 1;
			break;

		case 8:
			results[0] = camera.fov;
			filled = 1;
			break;

		case 9:
			results[0] = camera.bodyPosition.x;
			results[1] = camera.bodyPosition.y;
			results[2] = camera.bodyPosition.z;
			filled = 3;
			break;

		case 10:
			results[0] = camera.offset.x;
			results[1] = camera.offset.y;
			results[2] = camera.offset.z;
			filled = 3;
			break;

		default:
			assert false;
		}
		return filled;
	}
}
