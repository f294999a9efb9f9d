package app.game;

import com.badlogic.gdx.graphics.Texture;

public class PreviewRenderer {
    public Bitmap frameBuffer;
    public Texture texture;
    public OrderedHashMap tracker = new OrderedHashMap();
    public final ObjectList items = new ObjectList();
    public boolean ready;

    /**
     * Blending is switched off before the page is filled with the packer's colour, so its alpha is kept as is.
     */
    public PreviewRenderer(PagePacker map){
        frameBuffer=new Bitmap(map.width,map.height,map.format);
        frameBuffer.setBlending(BlendMode.None);
        frameBuffer.setColor(map.getPixels());
        frameBuffer.fill();
    }
}
