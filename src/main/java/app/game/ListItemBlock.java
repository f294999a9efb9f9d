/*
 * EntityList subtype that only forwards its style node to the superclass.
 */
package app.game;

public final class ListItemBlock extends EntityList {
	
	public ListItemBlock(StyleNode style) {
		super(style);
	}
	
}
