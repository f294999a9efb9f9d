/*
 * Holds a label together with two separate lists, parts and links, each starting out empty.
 */
package app.game;

public final class Group {
    public String label;
    public ObjectList parts = new ObjectList();
    public ObjectList links = new ObjectList();

    public Group(String label) {
        this.label = label;
    }

}
