package app.game;

import com.badlogic.gdx.utils.Disposable;

/** A resource that holds native memory (a texture, a font) and must be disposed. */
public interface DisposableHandle extends Disposable {
}
