package app.game;

/** A doubly linked chain of nodes; the chain keeps its first node and its length (NodeIterator). */
public final class NodeChain {
    public NodeChain head;
    public NodeChain prev;
    public NodeChain next;
    public int size;
}
