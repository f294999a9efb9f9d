package app.game;

import java.util.ArrayList;

public final class FormatCategoryGroup implements Comparable {

	public final SortMode owner;
	public final ArrayList children;

	public FormatCategoryGroup(SortMode parent) {
		this.children = new ArrayList();
		this.owner = parent;
	}

	public SortMode getOwner() {
		return this.owner;
	}

	public ArrayList getChildren() {
		return this.children;
	}

	@Override
	public int compareTo(Object other) {
		SortMode owner = ((FormatCategoryGroup) other).owner;
		// Nodes with a null owner sort before nodes with an owner; owners sort by their order
		// (ordinal), and only nodes with the same owner compare as equal.
		return (this.owner == null ? -1 : this.owner.ordinal()) - (owner == null ? -1 : owner.ordinal());
	}

}
