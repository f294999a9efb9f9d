package app.game;

public final class ModelHolder {
    /**
     * Created with the holder, so factorTable starts out non-null.
     */
    public FactorTable factorTable = new FactorTable();
}
