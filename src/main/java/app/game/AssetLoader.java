package app.game;

public class AssetLoader {
}
