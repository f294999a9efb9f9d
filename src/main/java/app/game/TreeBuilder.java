/*
 * Builds a level-indexed map of ItemIndex buckets by walking depth-first from a starting model.
 * nextForm links go two levels down and slot targets two levels up. Because the walk starts at 0
 * and steps by two, models land on even levels and slots on the odd level between a model and its
 * targets. The TreeMap keeps levels sorted, and levels can be negative.
 */
package app.game;

import java.util.ArrayList;
import java.util.TreeMap;

public final class TreeBuilder {
    public ShortSet visited;
    public TreeMap levels;

    public TreeBuilder(Monster model) {
        this.visited = new ShortSet();
        this.levels = new TreeMap();
        this.addNode(0, model);
    }

    public final void addNode(int level, Monster model) {
        // 跳过已访问的节点，避免循环数据导致无限递归
        if(model == null || this.visited.contains(model.speciesId)) {
            return;
        }
        // Marking a species before recursing means it is stored only once, at the level of the
        // first path that reaches it.
        this.visited.add(model.speciesId);

        ItemIndex bucket;
        if((bucket = (ItemIndex) this.levels.get(level)) == null) {
            bucket = new ItemIndex(level);
            this.levels.put(level, bucket);
        }
        bucket.byName.put(model.speciesId, model);
        // 关联的形态放在 level - 2
        Monster preevoModel;
        if((preevoModel = model.nextForm) != null) {
            this.addNode(level - 2, preevoModel);
        }
        // 每个槽位登记在下一层，其目标节点放在 level + 2
        for (Slot2 slot : (ArrayList<Slot2>) model.pendingEvents) {
            Monster fielded = TileDataRepository.getInstance().getTile(slot.flags);
            int nextLevel = level + 1;
            if((bucket = (ItemIndex) this.levels.get(nextLevel)) == null) {
                bucket = new ItemIndex(nextLevel);
                this.levels.put(nextLevel, bucket);
            }
            // The slot is recorded even when its target is null or already visited. Slots with
            // equal flags at the same level replace each other.
            bucket.bySlot.put(slot.flags, slot);
            this.addNode(level + 2, fielded);
        }
    }
}
