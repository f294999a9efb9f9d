/*
 * Holds one text string, initially empty.
 */
package app.game;

import java.util.ArrayList;

public final class TextBox {
	public String text;

	public TextBox() {
		new ArrayList<>();
		this.text = "";
	}
}
