package app.game;

/** A toolkit resource (texture, image, resource set) that frees what it holds in destroy. */
public interface Disposable {
    void destroy();
}
