package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * The splash's animation frames (LoadingSplash): data/splash/&lt;n&gt;.png, read on first use. A
 * frame without its file is blank. LoadingSplash disposes them all when the splash closes.
 */
public final class SplashFrames {
   public static SplashFrames instance;
   public ObjectList<Texture> textures = new ObjectList<>();

   public static SplashFrames instance() {
      if (instance == null) {
         instance = new SplashFrames();
      }
      return instance;
   }

   public Texture getFrame(int index) {
      while (textures.size <= index) {
         FileHandle file = Gdx.files.internal("data/splash/" + textures.size + ".png");
         if (file.exists()) {
            textures.add(new Texture(file));
         } else {
            Pixmap blank = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            textures.add(new Texture(blank));
            blank.dispose();
         }
      }
      return textures.get(index);
   }
}
