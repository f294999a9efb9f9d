/*
 * Builds one shared registry whose list is filled at construction with eighteen command and action
 * objects, added in a fixed order. INSTANCE is created when the class initializes, so its list is
 * already filled before any caller can read it.
 */
package app.game;

import java.util.ArrayList;

public final class ComponentRegistry {

    public static final ComponentRegistry INSTANCE = new ComponentRegistry();

    /**
     * Raw list whose entries are exactly the objects added by registerAll, kept in the order they
     * were added.
     */
    public ArrayList components;

    public ComponentRegistry() {
        // The list must exist before registerAll runs, since registerAll adds straight into it;
        // any further instance builds its own list of new objects rather than sharing INSTANCE's.
        this.components = new ArrayList();
        this.registerAll();
        return;
    }

    public final void registerAll() {
        this.components.add(new HelpCommand());
        this.components.add(new ClearCommand());
        this.components.add(new CmdCommand());
        this.components.add(new ExitCommand());
        this.components.add(new LogoutCommand());
        this.components.add(new MiniModeCommand());
        this.components.add(new ReloadCommand());
        this.components.add(new ScreenshotCommand());
        this.components.add(new TeleportToCommand());
        this.components.add(new MapDebugCommand());
        this.components.add(new TestAction());
        this.components.add(new ReportCommand());
        this.components.add(new StatsCommand());
        this.components.add(new DesyncDebugCommand());
        this.components.add(new ProfilerCommand());
        this.components.add(new ReconnectCommand());
        this.components.add(new SpawnBotsCommand());
        this.components.add(new BattleCommand());
        return;
    }

}
