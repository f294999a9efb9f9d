/*
 * Mutable graph edge from a start Node to an end Node, with a short cost and a byte walk level.
 */
package app.game;

public final class EdgeLink {
    public Node start;
    public Node end;
    public short cost;
    public byte walkLevel;

    public EdgeLink(Node start, Node end, short cost, byte walkLevel) {
        this.start = start;
        this.end = end;
        this.cost = cost;
        this.walkLevel = walkLevel;
    }

}
