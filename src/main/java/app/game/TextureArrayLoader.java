/*
 * Loads a bitmap font through the asset cache. getDependencies parses the font data into the
 * shared data field and lists one texture asset per page image, carrying the sampler filters.
 * loadSync then fetches those loaded textures and wraps them as regions of a new BitmapFont.
 * Because loadSync reads data, getDependencies must run first on the same loader.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class TextureArrayLoader extends ResourceLoaderBase
{

    @Override
    public final Object loadSync(AssetCache assetmanager, String fileName, DataReader filehandleresolver, Resource assetloaderparameters)
    {
    	SamplerSettings samplersettings = (SamplerSettings)assetloaderparameters;
        // The number of page images, which is also the size of the region array.
        int crypt_key = data.imagePaths.length;
        Array<TextureRegion> array = new Array<>(crypt_key);
        for(int k = 0; k < crypt_key; k++)
        {
            String path = data.imagePaths[k];
            Class textureClass = Texture.class;
            Object textures;
            // Lookups lock the asset cache so they cannot interleave with other threads using it.
            synchronized(assetmanager)
            {
                textures = assetmanager.load(textureClass, path);
            }
            array.add(new TextureRegion((Texture)textures));
        }

        // In libGDX the boolean argument makes the font draw at integer positions.
        return new BitmapFont(data, array, true);
    }

    @Override
    public final void loadAsync(AssetCache assetmanager, String fileName, DataReader filehandleresolver, Resource assetloaderparameters)
    {
    	SamplerSettings samplersettings = (SamplerSettings)assetloaderparameters;
    }

    @Override
    public final ObjectList getDependencies(String fileName, DataReader filehandleresolver, Resource assetloaderparameters)
    {
    	SamplerSettings samplersettings = (SamplerSettings)assetloaderparameters;
        ObjectList array = new ObjectList();
        // Overwritten on each call, so one loader instance handles one font at a time.
        data = new BitmapFontData(filehandleresolver, false);
        for(int k = 0; k < data.imagePaths.length; k++)
        {
            DataReader filehandlereference = resolve(data.imagePaths[k]);
            TextureConfig texturepackerloaderparameters = new TextureConfig();
            // Without sampler settings the textures load with default TextureConfig values.
            if(samplersettings != null)
            {
                texturepackerloaderparameters.loaded = false;
                texturepackerloaderparameters.minFilter = samplersettings.minFilter;
                texturepackerloaderparameters.magFilter = samplersettings.magFilter;
            }
            array.add(new AssetRef(filehandlereference, Texture.class, texturepackerloaderparameters));
        }

        return array;
    }

   public TextureArrayLoader(TargetResolver filehandleresolver)
    {
        super(filehandleresolver);
    }

    public BitmapFontData data;

}
