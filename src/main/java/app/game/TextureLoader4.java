package app.game;

import com.badlogic.gdx.graphics.Texture;

public interface TextureLoader4 {
   Texture loadTexture(String path);
}
