/*
 * Maps vertex positions in region pixels to texture coordinates within a TextureRegion.
 */
package app.game;

public final class PolylineScaler {
	public final TextureRegion bounds;
	public final float[] textureCoords;

	public PolylineScaler(TextureRegion bounds, float[] vertices, short[] triangles) {
		this.bounds = bounds;
		float[] expanded = this.textureCoords = new float[vertices.length];
		float u = bounds.u;
		float v = bounds.v;
		float totalU = bounds.u2 - u;
		float totalV = bounds.v2 - v;
		int w = bounds.regionWidth;
		int h = bounds.regionHeight;
		for (int i = 0, n = vertices.length; i < n; i += 2) {
			expanded[i] = vertices[i] / w * totalU + u;
			// y is flipped; e.g. v=0.2, v2=0.6, height 100, y=25 gives (1-0.25)*0.4+0.2=0.5.
			expanded[i + 1] = (1 - vertices[i + 1] / h) * totalV + v;
		}
	}

}
