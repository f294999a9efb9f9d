/*
 * A plain EntityList subtype that HtmlDocument builds for playername elements, adding no
 * behaviour.
 */
package app.game;

public final class PlayerNameBlock extends EntityList {
	public PlayerNameBlock(StyleNode style) {
		super(style);
	}
}
