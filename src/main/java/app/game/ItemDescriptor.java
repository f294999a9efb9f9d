package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * One material of an NDS model: its name, diffuse colour, polygon attributes (params: bits 6 and
 * 7 draw back and front faces, 16 to 20 alpha), the texture size (rarity x cost) and texture
 * matrix, and the indices of its texture (textBoxIndex) and palette (boneGroupIndex) names, -1
 * when it has none. group and usable are the texture's mirror bits; experience and level are set
 * from the decoded texture (format, colour 0 transparent).
 */
public final class ItemDescriptor {
    public String name;
    public Color diffuse = new Color(Color.WHITE);
    public int params;
    public int group;
    public int usable;
    public short rarity;
    public short cost;
    public float[] matrix;
    public int textBoxIndex = -1;
    public int boneGroupIndex = -1;
    public int experience;
    public int level;
}
