/*
 * Three scene kinds: a map, a building exterior, a building interior.
 */
package app.game;

public enum SceneKind {
    NDS_MAP,
    NDS_BUILDING_EXTERIOR,
    NDS_BUILDING_INTERIOR
}
