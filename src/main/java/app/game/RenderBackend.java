/*
 * Four render backend constants, declared in ordinal order 0 to 3.
 */
package app.game;

public enum RenderBackend {
    OpenGL, GLES, WebGL, NONE
}
