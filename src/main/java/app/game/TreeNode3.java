package app.game;

import java.util.ArrayList;

public final class TreeNode3 implements Comparable {

	public final SortMode owner;
	public final ArrayList children;

	public TreeNode3(SortMode parent) {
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
		SortMode owner = ((TreeNode3) other).owner;
		// Returns -1 only when this owner is null and the other's is not. Every other case returns
		// 1, even for the same node, and 0 is never returned.
		return owner != null && this.owner != null || owner == null ? 1 : -1;
	}

}
