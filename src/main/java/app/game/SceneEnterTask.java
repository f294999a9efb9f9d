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
		// Entries are replaced in array order before the stored selection is applied again.
		scene.entries.clear();
		scene.entries.addAll(Arrays.asList(nodes));
		scene.selector.select(scene.selection);
		EnterAnimation animation = new EnterAnimation(this);
		// The delay is scaled by 50, so a delay of 3 starts the animation with 150.
		animation.start(scene.stage, delay * 50);
		scene.leftPanel.reset();
		scene.rightPanel.reset();
		
		// Rebuild both layouts around the entry animation.
		LayoutNode left = new RowLayout(scene);
		// Both layouts wrap the same animation instance, so they run on one timeline.
		LayoutNode[] leftChildren = new LayoutNode[2];
		leftChildren[0] = scene.buildHeader(scene.title);
		leftChildren[1] = new ColumnLayout(scene).wrap(animation);
		scene.setLeftLayout(left.withChildren(leftChildren));
		
		LayoutNode right = new ColumnLayout(scene);
		LayoutNode[] rightChildren = new LayoutNode[2];
		rightChildren[0] = scene.buildFooter(scene.title);
		rightChildren[1] = new RowLayout(scene).wrapAligned(Alignment.CENTER, animation);
		scene.setRightLayout(right.withChildren(rightChildren));
	}
}
