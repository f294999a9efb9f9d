/*
 * Builds a popup menu of nine numbered options when run and opens it beside one button. Each
 * option gets an EquipSlotUpdateTask holding this task and that option's position. The menu opens
 * at the button stored at configs[index], within context.
 */
package app.game;

public final class HotbarSlotMenuTask implements Runnable {
    public final UnitData owner;
    public final int index;
    public final Widget context;
    public final GameState callback;
    public final SizedButton[] configs;

    public HotbarSlotMenuTask(final Widget context, final UnitData owner, final SizedButton[] configs, final int index,
                final GameState callback) {
        this.context = context;
        this.owner = owner;
        this.configs = configs;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ConditionalLayer menu = new ConditionalLayer(Strings2.get(1412));

        // one option per entry, labelled 1 to 9
        for (int i = 0; i < 9; ++i) {
            // The label shows i + 1 but the task gets the zero-based i, so the first option reads
            // 1 and passes 0.
            final ButtonComponent option = new ButtonComponent(Strings2.format(1413, new String[] {TextUtil.appendPadded(i + 1, new StringBuilder(), "").toString()}));
            option.action = new EquipSlotUpdateTask(this, i);
            menu.items.add(option);
        }

        // index must fall within configs; the menu opens at that button's x and y.
        final Widget anchor = this.configs[this.index];
        MenuManager2.showAt(menu, this.context, anchor.x, anchor.y);
    }
}
