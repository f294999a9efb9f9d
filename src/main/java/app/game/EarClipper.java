/*
 * Splits a polygon, given as packed x,y floats, into triangles by repeatedly cutting off ears.
 * triangulate() fills vertices with point indices in one winding and records each vertex's turn
 * sign in earFlags via convexityAt. It then clips one ear per pass and appends its three point
 * indices to triangles. The fields are working state shared by both methods, and the returned list
 * is this instance's own triangles field, cleared on the next call.
 */
package app.game;

/**
 * Triangulation via the ear clipping method.
 */
public final class EarClipper {
	public final ShortList2 indices = new ShortList2();
	/**
	 * Alias of indices.items: the ring of point indices not yet clipped.
	 */
	public short[] vertices;
	public float[] polygon;
	/**
	 * Vertices still in the ring; every wrap-around index is taken modulo this.
	 */
	public int remaining;

	/** Turn sign of each remaining vertex, as returned by {@link #convexityAt(int)}. */
	public final IntList earFlags = new IntList();
	public final ShortList2 triangles = new ShortList2();

	public ShortList2 triangulate(float[] polygon) {
		int offset = 0;
		int vertexCount = polygon.length;
		this.polygon = polygon;
		// Two floats per point, so 8 floats give 4 points.
		int count = vertexCount / 2;
		this.remaining = count;

		ShortList2 indices = this.indices;
		indices.size = 0;
		indices.ensureCapacity(count);
		indices.size = count;
		short[] vertices = this.vertices = indices.items;

		// The sign of the polygon's area gives its winding order.
		boolean clockwise = false;
		if (vertexCount > 2) {
			float area = 0;
			int last = vertexCount + offset - 2;
			float p1x = polygon[last];
			float p1y = polygon[last + 1];
			// Shoelace sum over each edge, starting with the edge from the last point to the
			// first.
			for (int i = offset; i <= last; i += 2) {
				float p2x = polygon[i];
				float p2y = polygon[i + 1];
				area += p1x * p2y - p2x * p1y;
				p1x = p2x;
				p1y = p2y;
			}
			clockwise = area < 0;
		}

		// Clockwise input keeps its order and anything else is reversed, so the ring is always
		// walked in one winding and the sign tests below mean the same thing for both.
		if (clockwise) {
			// Identity order.
			for (short i = 0; i < count; i++) vertices[i] = (short)(offset + i);
		} else {
			// Reverse identity order.
			for (int i = 0, r = count - 1; i < count; i++) vertices[i] = (short)(offset + r - i);
		}

		IntList earFlags = this.earFlags;
		earFlags.size = 0;
		if (count < 0) throw new IllegalArgumentException(Strings.concat("additionalCapacity must be >= 0: ", count));
		// Grows the backing array once, to at least 8 and at least count slots, before the adds
		// below.
		int needed = earFlags.size + count;
		if (needed > earFlags.items.length) {
			int capacity = Math.max(Math.max(8, needed), (int)(earFlags.size * 1.75f));
			int[] grown = new int[capacity];
			System.arraycopy(earFlags.items, 0, grown, 0, Math.min(earFlags.size, capacity));
			earFlags.items = grown;
		}
		for (int i = 0; i < count; i++) earFlags.add(convexityAt(i));

		ShortList2 triangles = this.triangles;
		triangles.size = 0;
		// A ring of n points yields n-2 triangles of 3 indices each; a square gives 2 triangles
		// and 6 indices.
		triangles.ensureCapacity(Math.max(0, count - 2) * 3);

		int[] earItems = this.earFlags.items;
		int n;
		while ((n = this.remaining) > 3) {
			// Find an ear vertex. If no ear found, take the first vertex that is not concave.
			int earPos = 0;
			while (true) {
				int[] flags = this.earFlags.items;
				// A full pass found no ear, so fall back to the first vertex not flagged -1, or to
				// 0 if every flag is -1.
				if (earPos >= n) {
					earPos = 0;
					for (int i = 0; i < n; i++) {
						if (flags[i] != -1) {
							earPos = i;
							break;
						}
					}
					break;
				}
				boolean ear = false;
				if (flags[earPos] != -1) {
					ear = true;
					// Neighbours wrap around the ring: with 5 remaining, earPos 0 has prev 4 and
					// earPos 4 has next 0.
					int prev = (earPos == 0 ? this.remaining : earPos) - 1;
					int next = (earPos + 1) % this.remaining;
					short[] order = this.vertices;
					int p1 = order[prev] * 2;
					int p2 = order[earPos] * 2;
					int p3 = order[next] * 2;
					float[] points = this.polygon;
					float p1x = points[p1], p1y = points[p1 + 1];
					float p2x = points[p2], p2y = points[p2 + 1];
					float p3x = points[p3], p3y = points[p3 + 1];
					// Not an ear if a non-convex vertex lies inside the triangle.
					for (int i = (next + 1) % this.remaining; i != prev; i = (i + 1) % this.remaining) {
						if (flags[i] != 1) {
							int v = order[i] * 2;
							float vx = points[v];
							float vy = points[v + 1];
							// Each term is a signed edge test for the point. All three
							// non-negative puts it inside or on the triangle, which rules the
							// candidate out.
							if ((int) Math.signum((p1y - p3y) * vx + MathUtil.scaleAndOffset(p3y, vy, p1x, (vy - p1y) * p3x)) >= 0
									&& (int) Math.signum((p2y - p1y) * vx + MathUtil.scaleAndOffset(p1y, vy, p2x, (vy - p2y) * p1x)) >= 0
									&& (int) Math.signum((p3y - p2y) * vx + MathUtil.scaleAndOffset(p2y, vy, p3x, (vy - p3y) * p2x)) >= 0) {
								ear = false;
								break;
							}
						}
					}
				}
				if (ear) break;
				earPos++;
			}

			// Cut off the triangle.
			short[] order = this.vertices;
			triangles.addShort(order[(earPos == 0 ? this.remaining : earPos) - 1]); // v1
			triangles.addShort(order[earPos]);                                       // v2
			triangles.addShort(order[(earPos + 1) % this.remaining]);                // v3

			// Remove the clipped vertex from the index list.
			ShortList2 indexList = this.indices;
			int size = indexList.size;
			if (earPos >= size) {
				throw new IndexOutOfBoundsException(StringBuilders.of("index can't be >= size: ", earPos, " >= ").append(indexList.size)
						.toString());
			}
			short[] items = indexList.items;
			indexList.size = --size;
			// An ordered list shifts the tail left and keeps the ring order; otherwise the last
			// index moves into the gap. Because vertices aliases these items, this also updates
			// the ring.
			if (indexList.ordered) {
				System.arraycopy(items, earPos + 1, items, earPos, size - earPos);
			} else {
				items[earPos] = items[size];
			}
			// Keeps earFlags index-aligned with the ring.
			this.earFlags.removeAt(earPos);

			int left = --this.remaining;
			// The convexity of points changes when an ear is cut off, so recompute convexity of adjacent vertices.
			int prev = (earPos == 0 ? left : earPos) - 1;
			// After removal the neighbours sit at earPos-1 and earPos, wrapping. With 5 vertices
			// and earPos 4, left is 4, prev is 3 and next is 0.
			int next = earPos == left ? 0 : earPos;
			earItems[prev] = convexityAt(prev);
			earItems[next] = convexityAt(next);
		}

		// The last three vertices form the final triangle; input with fewer than three points adds
		// none.
		if (n == 3) {
			short[] order = this.vertices;
			triangles.addShort(order[0]);
			triangles.addShort(order[1]);
			triangles.addShort(order[2]);
		}

		return triangles;
	}

	// Sign of the area spanned by the vertex and its two neighbours.
	public int convexityAt(int index) {
		short[] items = this.vertices;
		int previous = items[(index == 0 ? remaining : index) - 1] * 2;
		int current = items[index] * 2;
		int next = items[(index + 1) % remaining] * 2;

		float[] points = this.polygon;
		float ax = points[previous];
		float ay = points[previous + 1];
		float bx = points[current];
		float by = points[current + 1];
		float cx = points[next];
		float cy = points[next + 1];

		// Returns -1, 0 or 1. triangulate treats -1 as a vertex that cannot be an ear, and skips
		// vertices flagged 1 in its containment test.
		return (int) Math.signum((by - ay) * cx + MathUtil.scaleAndOffset(ay, cy, bx, (cy - by) * ax));
	}
}
