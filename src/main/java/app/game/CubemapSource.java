package app.game;

/**
 * The six faces of a cubemap as its texture uploads them (libGDX's CubemapData): isComplete is
 * isManaged, isPending isPrepared, bind prepare and uploadFaces consumeCubemapData.
 */
public interface CubemapSource {
    boolean isComplete();

    boolean isPending();

    void bind();

    void uploadFaces();
}
