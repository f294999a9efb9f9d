/*
 * Contract for types that fill a given list with renderables, given an object pool.
 */
package app.game;

public interface RenderableSource {

	void getRenderables (ObjectList array, ObjectPool2 pool);

}
