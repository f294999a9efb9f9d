/*
 * Adds no members to HookBase and serves only as a type tag.
 */
package app.game;

public interface SceneHook extends HookBase {

}
