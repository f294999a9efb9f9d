package app.game;

public final class ModelHolder {
    /**
     * Created with the holder, so model starts out non-null.
     */
    public ModelData model = new ModelData();
}
