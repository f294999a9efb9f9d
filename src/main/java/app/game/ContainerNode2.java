/*
 * Groups child Placement nodes under one origin (frameIndex, bodySize). Events, resize and change
 * notifications go to each child with that origin added to the coordinates. Events are also
 * clipped to this node's offsetX by tailSize area, and the shift is undone afterwards so the
 * caller's values come back unchanged. Hit testing uses hitRuns to visit children band by band
 * along y. Children must be stored in run order, because each run's count consumes the next slice
 * of the children list.
 */
package app.game;

import java.util.ArrayList;

/**
 * 子节点的可渲染对象的复合容器。将事件广播给所有子对象，并支持命中测试。
 */
public final class ContainerNode2 extends Placement {
    public final ArrayList children;
    public final ArrayList pending;
    public final ArrayList retained;
    // 成对存放：行程的y上界（0表示无上界）与该行程中的子项数量
    public char[] hitRuns;

    public ContainerNode2(StyleHolder style) {
        super(style);
        this.children = new ArrayList();
        this.pending = new ArrayList();
        this.retained = new ArrayList();
        this.hitRuns = Chars.EMPTY;
    }

    /**
     * 在所有子项之间广播消息。
     * 
     * @param event 带有元数据的事件
     */
    @Override
    public final void onEvent(ButtonFrames event) {
        event.posX += this.frameIndex;
        event.posY += this.bodySize;
        event.style.beginClip(event.posX, event.posY, this.offsetX, this.tailSize);
        try {
            // Children are skipped when the clip area is empty, but the finally block still runs,
            // so endClip and the position restore always pair with beginClip.
            if (!event.style.isClipEmpty()) {
                ArrayList list = this.children;
                int i = 0;
                for (int n = list.size(); i < n; i++) {
                    ((Placement) list.get(i)).onEvent(event);
                }
            }
        }
        finally {
            event.style.endClip();
            event.posX -= this.frameIndex;
            event.posY -= this.bodySize;
        }
    }

    @Override
    public final void onResize(int offsetX2, int offsetY2) {
        offsetX2 += this.frameIndex;
        offsetY2 += this.bodySize;
        ArrayList list = this.children;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ((Placement) list.get(i)).onResize(offsetX2, offsetY2);
        }
    }

    @Override
    public final void onChildrenChanged(int offsetX2, int offsetY2, ArrayList outputList) {
        offsetX2 += this.frameIndex;
        offsetY2 += this.bodySize;
        ArrayList list = this.pending;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            // Pending entries must be SpriteSheetRenderer instances. Their frameIndex and bodySize
            // are changed in place by the accumulated offset before they are collected, and the
            // change persists.
            Placement node = (SpriteSheetRenderer) list.get(i);
            node.frameIndex += offsetX2;
            node.bodySize += offsetY2;
            outputList.add(node);
        }
        list = this.children;
        i = 0;
        for (int n = list.size(); i < n; i++) {
            ((Placement) list.get(i)).onChildrenChanged(offsetX2, offsetY2, outputList);
        }
    }

    @Override
    public final void onReset() {
        ArrayList list = this.children;
        int i = 0;
        for (int n = list.size(); i < n; i++) {
            ((Placement) list.get(i)).onReset();
        }
        this.children.clear();
        this.pending.clear();
        this.hitRuns = Chars.EMPTY;
    }

    /**
     * 获取指定坐标处被点击（命中）的子项，若未命中任何子项，则返回当前节点。
     */
    @Override
    public final Placement withSize(int x, int y) {
        x -= this.frameIndex;
        y -= this.bodySize;
        int prevY = 0, ownerStart = 0;
        // Runs are scanned while y is at least the previous run's bound, so bounds are expected to
        // rise from run to run. Example: runs {20,2, 0,1} with local y 25 skip the first run (y is
        // not below 20), advance ownerStart to 2, and test only child 2.
        for(int s = 0; s < this.hitRuns.length && y >= prevY; ) {
            int offsetY = this.hitRuns[s++];
            int cnt = this.hitRuns[s++];
            if (cnt > 0) {
                // 仅当行程没有上界或y位于上界之前时才检查该行程
                if (offsetY == 0 || y < offsetY) {
                    for(int i = 0; i < cnt; ++i) {
                        Placement child = (Placement) this.children.get(ownerStart + i);
                        if (x >= child.frameIndex && x < child.frameIndex + child.offsetX && y >= child.bodySize && y < child.bodySize + child.tailSize) {
                            // A direct hit hands this node's local coordinates to the child, so
                            // nested containers keep narrowing the target.
                            return child.withSize(x, y);
                        }
                    }
                    
                    // 未直接命中时，返回该行程中首个位于x处或其右侧、且与前一项同属一个owner的子项
                    if(offsetY > 0 && x >= ((Placement) this.children.get(ownerStart)).frameIndex) {
                        Placement last = null;
                        for(int i = 0; i < cnt; ++i) {
                            Placement child = (Placement) this.children.get(ownerStart + i);
                            if(child.frameIndex >= x && (last == null || last.owner == child.owner))
                                return child;
                            last = child;
                        }
                    }
                }
                ownerStart += cnt;
            }
            // A run with a zero count still moves the bound forward; an unbounded run leaves prevY
            // as it was.
            if(offsetY > 0) prevY = offsetY;
        }
        // Reaching this point means no run produced a child, so the container itself counts as the
        // hit.
        return this;
    }

    @Override
    public final boolean isSameOwner(Placement która) {
        boolean wyn = false;
        int i;
        for(i = 0; i < this.children.size(); ++i) {
            // Using |= evaluates every child, so each child updates its own flag even after an
            // earlier one has matched.
            wyn |= ((Placement)this.children.get(i)).isSameOwner(która);
        }

        if (wyn) {
            this.sameOwner = true;
        } else {
            // Only when no child matches does this node decide its own flag, through the base
            // class.
            super.isSameOwner(która);
        }

        for(i = 0; i < this.children.size(); ++i) {
            Placement dziecko =(Placement) this.children.get(i);
            // Visible children then take this node's final flag, replacing whatever their own
            // check set.
            if (dziecko.visible) {
                dziecko.sameOwner = this.sameOwner;
            }
        }

        return this.sameOwner;
    }
}
