/*
 * Builds, caches and places actors for effect ids. On a cache miss, obtainEffect loads the model
 * and creates a texture cache, which it also adds to activeEffects. It then reuses a renderer
 * entry or builds a new actor, and stores the actor in cache by id. Every call then resolves the
 * cached actor, may start its first animation, and translates it by the position scaled by 0.25.
 */
package app.game;

public abstract class EffectPool {
	public static final IntObjectMap cache = new IntObjectMap();
    public static ObjectList activeEffects = new ObjectList(false, 16);
	
    public static Actor obtainEffect(Vector3 pos, float alpha, int id) {
        Actor actor = (Actor) EffectPool.cache.getOrDefault(id, null);
        PendingState pending = Game2.cartridges.world.getPendingState(id);
        
        TileTextureCache tileTextureCache;
        if (actor == null) {
            NdsModelFile img = Game2.cartridges.world.getModel(id);
            // A missing model returns null and caches nothing, so the next call for this id tries
            // the load again.
            if (img == null) return null;
            
            if(id == 221)
                tileTextureCache = new PixelFlipFilter();
            else
                tileTextureCache = new TileTextureCache();
            tileTextureCache.variant = id + 1000;
            activeEffects.add(tileTextureCache);
            
            tileTextureCache.layout(img.models[0], img.textureSet);
            
            // When KeyBindings.enabled is set, a renderer entry found for the id is reused. It is
            // set up only if the pending queue holds items; a found entry with an empty queue is
            // used as it is.
            if (KeyBindings.enabled && (actor = Game2.assetArchives.renderers[3].findEntry(id, tileTextureCache)) != null && pending.queue.size > 0) {
            	SpriteBuilder.create().setup(actor, img.textureSet, tileTextureCache, pending.queue);
            }
            
            // A new actor is built when no entry was found or when KeyBindings.enabled is off.
            if(actor == null || !KeyBindings.enabled) {
            	SpriteBuilder.prepare(img.models[0], img.textureSet);
            	actor = SpriteBuilder.create().build(img.models[0], tileTextureCache, img.textureSet, pending.queue, true, false, false);
            }
            
            actor.textureOwner = tileTextureCache;
            actor.mapIndex = id;
            
            // Detach the third-level node from its linked parent
            SceneNode node;
            SceneNode parent;
            // For ids 22, 23 and 236, the target is the first child's first child under the first
            // node. Its parent link is cleared even when removeValue finds nothing.
            if(id == 22 || id == 23 || id == 236) {
            	node = actor.nodes.get(0);
            	node = node.children.get(0);
            	node = node.children.get(0);
            	if((parent = node.parent) != null) {
            		if(parent.children.removeValue(node, true))
            			node.parent = null;
            		node.parent = null;
            	}
            }
            
            cache.put(id, actor);
        }

        actor = actor.resolve();
        Vector3 vec3 = pos.scl(0.25f);
        
        // Animation 0 starts only when the actor has animations and the pending state is dirty
        // with index 0.
        if (actor.animationSet.size > 0 && pending.dirty && pending.index == 0)
            actor.play(0, true, null);

        actor.transform.translate(vec3.x, vec3.y, vec3.z);
        
        return actor;
    }
}
