/*
 * Orders render items for drawing: handle stores the camera, then sorts the list with this
 * comparator. Opaque items come before blended ones. Opaque items are ordered nearest first and
 * blended ones farthest first, by squared distance from the camera to each item's world-space
 * center.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public class DepthSorter
		implements
			PacketListener,
			Comparator {
	public CameraBase camera;
	/**
	 * Scratch vectors reused by every comparison, so one sorter should run one sort at a time.
	 */
	public final Vector3 instanceList = new Vector3();
	public final Vector3 UpdateObjRequest = new Vector3();

	@Override
	public void handle(CameraBase camera, ObjectList objects) {
		this.camera = camera;
		objects.sort(this);
	}

	public int compareDepth(Context2 first, Context2 second) {
		boolean hasBlend;
		if (first.material.has(BlendState.BLENDED_KEY)
				&& ((BlendState) first.material
						.get(BlendState.BLENDED_KEY)).blendEnabled) {
			hasBlend = true;
		} else {
			hasBlend = false;
		}

		boolean hasBlend2;
		if (second.material
				.has(BlendState.BLENDED_KEY)
				&& ((BlendState) second.material
						.get(BlendState.BLENDED_KEY)).blendEnabled) {
			hasBlend2 = true;
		} else {
			hasBlend2 = false;
		}
		if (hasBlend != hasBlend2) {
			return hasBlend ? 1 : -1;
		}

		com.badlogic.gdx.math.Matrix4 matrix1;
		matrix1 = first.worldTransform;
		Vector3 center1 = first.meshPart.origin;
		Vector3 v1 = instanceList;
		// A zero origin uses the translation alone, and without rotation or scaling the origin is
		// only offset; otherwise it is fully transformed.
		if (center1.isZero())
			matrix1.getTranslation(v1);
		else if (!matrix1.hasRotationOrScaling())
			matrix1.getTranslation(v1).add(center1.x, center1.y, center1.z);
		else {
			v1.set(center1.x, center1.y, center1.z).mul(matrix1);
		}

		com.badlogic.gdx.math.Matrix4 matrix2;
		matrix2 = second.worldTransform;
		Vector3 center2 = second.meshPart.origin;
		Vector3 v2 = UpdateObjRequest;
		if (center2.isZero())
			matrix2.getTranslation(v2);
		else if (!matrix2.hasRotationOrScaling())
			matrix2.getTranslation(v2).add(center2.x, center2.y, center2.z);
		else {
			v2.set(center2.x, center2.y, center2.z).mul(matrix2);
		}

		// Scaling by 1000 before truncating makes squared distances within about 0.001 compare
		// equal: 2.0004 and 2.0001 both become 2000.
		int val1 = (int) ((camera.position).dst2(instanceList) * 1000);
		int val2 = (int) ((camera.position).dst2(UpdateObjRequest) * 1000);
		int order = (val1 == val2) ? 0 : (val1 < val2 ? -1 : 1);

		// Negating turns blended items back-to-front.
		return hasBlend ? -order : order;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareDepth((Context2) a, (Context2) b);
	}
}
