/*
 * Which edge applies: none, left, right or both.
 */
package app.game;

public enum EdgeSide {

	NONE,
	LEFT,
	RIGHT,
	BOTH

	}
