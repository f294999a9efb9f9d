/*
 * Loads an I18NBundle in two phases. loadAsync builds the bundle from the file with the requested
 * locale and encoding and keeps it in loadedText. loadSync hands that bundle back and clears the
 * field. loadAsync must therefore run before loadSync for the same asset, and a second loadAsync
 * before loadSync would replace the first bundle.
 */
package app.game;

import com.badlogic.gdx.utils.I18NBundle;
import java.util.Locale;

/**
 * Loads text resources with configurable encoding and locale.
 */
public final class TextResourceLoader extends ResourceLoaderBase {
    /**
     * Holds the bundle between the two phases; it is null before loadAsync and after loadSync.
     */
    public I18NBundle loadedText;

    public TextResourceLoader(TargetResolver fileHandleResolver) {
        super(fileHandleResolver);
    }

    @Override
    public final Object loadSync(AssetCache manager, String fileName, DataReader file, Resource parameter) {
        LocaleText parameters = (LocaleText) parameter;
        I18NBundle text = this.loadedText;
        // Clearing the field means a second loadSync without a new loadAsync returns null instead
        // of the same bundle again.
        this.loadedText = null;
        return text;
    }

    @Override
    public final void loadAsync(AssetCache manager, String fileName, DataReader file, Resource parameter) {
        LocaleText params = (LocaleText) parameter;
        Locale locale = null;
        String encoding = null;

        this.loadedText = null;
        // A null parameter or a null locale falls back to Locale.getDefault(). A null label falls
        // back to "UTF-8", since label is used as the encoding name.
        if (params == null) {
            locale = Locale.getDefault();
        } else {
            locale = params.locale;
            if (locale == null) {
                locale = Locale.getDefault();
            }
            encoding = params.label;
        }

        if (encoding == null) {
            this.loadedText = I18NBundle.createBundle(file, locale, "UTF-8");
        } else {
            this.loadedText = I18NBundle.createBundle(file, locale, encoding);
        }
    }

    @Override
    public final ObjectList getDependencies(String fileName, DataReader file, Resource parameter) {
        LocaleText loadBundleParameter = (LocaleText) parameter;
        // The cast is unused, and the loader declares no dependencies.
        return null;
    }
}
