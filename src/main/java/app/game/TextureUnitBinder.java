/*
 * When the attributes carry a texture setting, binds its descriptor through the context's texture
 * pool and stores the returned unit at the slot; otherwise the slot is left alone.
 */
package app.game;

public final class TextureUnitBinder extends NonGlobalRule {
   @Override
   public final void set(Context tp, int slot, Context2 callContext, Attributes attrs) {
      if (attrs.has(TextureSetting.TYPE)) {
         ZoneHolder context3 = tp.context.textureBinder;
         RenderSortKey texture = ((TextureSetting)attrs.get(TextureSetting.TYPE)).descriptor;
         tp.set(slot, ((TextureUnitPool)context3).bind(texture));
      }
   }
}
