/*
 * Plain mutable holder pairing a title and summary text with an ArrayMap handler.
 */
package app.game;

public final class Card {
	public String title;
	public String summary;
	public ArrayMap handler;
}
