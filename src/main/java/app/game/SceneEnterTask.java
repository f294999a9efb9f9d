/*
 * Replaces a dialog panel's rows with the given nodes and rebuilds its layout around a new
 * progress animation. The layout is told of removed and added rows around the list change, and the
 * selected row is reapplied. Every child is then removed before new vertical and horizontal groups
 * place the table next to the animation.
 */
package app.game;

import java.util.Arrays;

public final class SceneEnterTask implements Runnable {
	public final ItemEntry3[] nodes;
	public final int delay;
	public final DialogLayoutPanel scene;
	
	public SceneEnterTask(DialogLayoutPanel scene, ItemEntry3[] nodes, int delay) {
		this.scene = scene;
		this.nodes = nodes;
		this.delay = delay;
	}

	@Override
	public void run() {
		// Removals are announced with the old size before clearing and additions with the new
		// count after filling, so the layout's row count tracks the list.
		scene.layout.rowsRemoved(scene.items.size());
		scene.items.clear();
		scene.items.addAll(Arrays.asList(nodes));
		scene.layout.rowsAdded(nodes.length);
		scene.tableModel.selectRow(scene.tableModel.selectedRow);
		ProgressBarView animation = new ProgressBarView(this);
		// The count is of pages of 50 entries: the pager shows delay pages, at the stored page.
		animation.buildPages(scene.pageOffset, delay * 50);
		// Drops the old children; the groups below add the table and animation again.
		scene.removeAllChildren();
		
		// Rebuild both layouts around the entry animation.
		Group2 left = new ProportionalGroup(scene);
		Group2[] leftChildren = new Group2[2];
		leftChildren[0] = scene.createParallelGroup(scene.table);
		leftChildren[1] = new ParallelGroup(scene).addWidget(animation);
		scene.setVerticalGroup(left.addGroups(leftChildren));
		
		Group2 right = new ParallelGroup(scene);
		Group2[] rightChildren = new Group2[2];
		rightChildren[0] = scene.createSequentialGroup(scene.table);
		rightChildren[1] = new ProportionalGroup(scene).addAligned(Alignment2.CENTER, animation);
		scene.setHorizontalGroup(right.addGroups(rightChildren));
	}
}
