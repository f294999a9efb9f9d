/*
 * Two texture sampling modes: nearest neighbour and bilinear.
 */
package app.game;

public enum TextureFilter
{
	NearestNeighbour,
	BiLinear
}
