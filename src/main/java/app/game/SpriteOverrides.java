package app.game;

/** Sprites that replace the cartridge's own (kind, id and frame as SkillRegistry keys them). */
public interface SpriteOverrides {
    PixmapTexture findSprite(byte kind, short id, short frame);
}
