package app.game;

/** The base type of the hooks (SceneHook); it declares no members of its own. */
public interface HookBase {
}
