/*
 * Holds a name and value pair with display settings; both constructors apply the same defaults
 * (width range 2 to 5, padding 12, visible, index range -1 to -1), and the no-argument one leaves
 * name and value null.
 */
package app.game;

public class ItemInfo {
    public String name;
    public String value;
    public int minIndex;
    public int maxIndex;

    public boolean visible;
    public int minWidth;
    public int maxWidth;
    public int padding;

    public ItemInfo() {
        this.name = null;
        this.value = null;
        this.minWidth = 2;
        this.maxWidth = 5;
        this.padding = 12;
        this.visible = true;
        this.minIndex = -1;
        this.maxIndex = -1;
    }

    public ItemInfo(final String name, final String value) {
        this.minWidth = 2;
        this.maxWidth = 5;
        this.padding = 12;
        this.visible = true;
        this.minIndex = -1;
        this.maxIndex = -1;
        this.name = name;
        this.value = value;
    }
}
