/*
 * Rebuilds the window for one unit id, keeping its open state, index and position, and updates
 * both windowMap and the world's components.
 */
package app.game;

/**
 * Replaces a unit's window with a newly built one at the same position.
 */
public final class UnitSpawnTask implements Runnable {

    @Override
    public void run() {
        UnitWindow oldWindow = (UnitWindow) this.world.windowMap.get(this.unitInfo.id);
        // When no window exists for this id, nothing is removed or added.
        if (oldWindow == null) {
            return;
        }

        boolean open = oldWindow.isOpen();
        int index = oldWindow.index;
        // The position is saved in world.nextX and nextY before removeComponent runs. On mobile or
        // headless platforms it is not applied to the new window here.
        this.world.nextX = oldWindow.x;
        this.world.nextY = oldWindow.y;
        this.world.removeComponent(oldWindow);
        UnitWindow newWindow = new UnitWindow(this.world, this.unitInfo, index, open, true);
        if (!Game2.isMobileOrHeadless()) {
            newWindow.setPosition(this.world.nextX, this.world.nextY);
        }

        this.world.windowMap.put(this.unitInfo.id, newWindow);
        this.world.addComponent(newWindow);
    }

    public UnitSpawnTask(HudManager world, GameState unitInfo) {
        this.world = world;
        this.unitInfo = unitInfo;
    }
    public final HudManager world;
    public final GameState unitInfo;
}
