package app.game;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The move effect registry: which animation script a move id plays (the battle code also reaches
 * it as Renderer2.instance and Renderer2.INSTANCE). It reads the table at PATH, one row a line:
 * the move id, then the simple name of a script class in this package, e.g. "14 SceneStarter".
 * A script is made through its one-unit constructor; an id without a row gives a SceneStarter,
 * which builds an empty layer.
 */
public final class ScriptRegistry {
    public static final String PATH = "data/effects.txt";
    public static final Logger2 LOG = LoggerFactory.getLogger(ScriptRegistry.class);
    public static final ScriptRegistry instance = load(new FilePath(PATH, FileLocation.Internal)), INSTANCE = instance;

    /** The move ids the table lists. */
    public final HashSet<Short> units = new HashSet<>();
    public final HashMap<Short, Constructor<? extends Effect>> scripts = new HashMap<>();

    /** Reads a table; a missing file gives an empty registry, a row that names no script is skipped. */
    public static ScriptRegistry load(DataReader file) {
        ScriptRegistry registry = new ScriptRegistry();
        if (!file.exists()) {
            return registry;
        }
        for (String line : file.readString("UTF-8").split("\\r?\\n")) {
            String[] row = line.trim().split("\\s+");
            if (row.length < 2) {
                continue;
            }
            try {
                short id = Short.parseShort(row[0]);
                Constructor<? extends Effect> script = Class.forName(ScriptRegistry.class.getPackageName() + "." + row[1])
                        .asSubclass(Effect.class).getConstructor(Context4.class);
                registry.scripts.put(id, script);
                registry.units.add(id);
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOG.error("Bad effect row: " + line, e);
            }
        }
        return registry;
    }

    /** The script of the move id, made for the caster. */
    public final Effect createEffect(Context4 caster, short id) {
        Constructor<? extends Effect> script = this.scripts.get(id);
        if (script == null) {
            return new SceneStarter(caster);
        }
        try {
            return script.newInstance(caster);
        } catch (ReflectiveOperationException e) {
            throw new GameRuntimeException(e);
        }
    }

    public final Effect create(Context4 caster, short id) { return createEffect(caster, id); }
}
