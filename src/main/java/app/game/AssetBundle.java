/*
 * Holds a bundle's name, path and its array of file entries.
 */
package app.game;

public final class AssetBundle {

    public String name;

    public String path;

    public Quad[] files;

}
