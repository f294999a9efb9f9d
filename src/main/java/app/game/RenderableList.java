package app.game;

import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayList;

/** A render group's renderables, freed together when the group goes. */
public final class RenderableList extends ArrayList<Disposable> {

    public final void disposeAll() {
        for (Disposable renderable : this) {
            renderable.dispose();
        }
        this.clear();
    }
}
