/*
 * Map NPC that wanders by itself. The constructor resolves a template and a movement pattern,
 * forcing pattern 0 for certain kind 1 ids, and keeps the spawn position. On each refresh, once
 * the renderer is ready and nextMoveTime has passed, the pattern picks a step. A step that would
 * leave the allowed range around spawn is dropped. An accepted or empty pick sets a new random
 * delay. tryMoveTowards walks a straight line, tile by tile, to test whether a target can be
 * reached within moveSpeed tiles. Size and scale shrink while the actor is frozen.
 */
package app.game;

import java.util.ArrayList;

public class NpcActor extends ActiveEntry
{
    /**
     * Indexed by direction byte: 0 down, 1 up, 2 left and 3 right, which matches the axis handling
     * in refresh.
     */
    public static final Direction[] walkDirections;
    public byte kind;
    public short npcId;
    public TileSet template;
    public Cell movement;
    public final byte maxStepA;
    public final byte maxStepB;
    public final byte sightA;
    public final byte sightB;
    public int stepCount;
    public long nextMoveTime;
    public long lastTickTime;
    public byte moveSpeed;
    public boolean interactable;
    public boolean visible;
    public final EntityInfo spawnPosition;
    public short speed;
    public byte attackRange;
    public byte homeFacing;
    public boolean frozen;
    public boolean flagged;
    
    public NpcActor(final int id, final byte kind, final short npcId, final byte homeFacing, byte movementType, final byte maxStepA, final byte maxStepB, final byte sightA, final byte sightB, final EntityInfo entityInfo, final short speed, final byte attackRange, final boolean visible, final boolean interactable) {
        super(id, entityInfo, (byte)0);
        this.stepCount = 0;
        // A value of -1 means a move is due on the first refresh.
        this.nextMoveTime = -1L;
        this.lastTickTime = 0L;
        this.frozen = false;
        this.flagged = false;
        this.kind = kind;
        this.npcId = npcId;
        this.template = SkillRegistry.getInstance().getEntry(npcId, kind);
        // These NPCs always use movement pattern 0
        if (kind == 1) {
            if (npcId == 59 || npcId == 82 || npcId == 97 || npcId == 114 || npcId == 228 || npcId == 86 || npcId == 87) {
                movementType = 0;
            }
            if (npcId >= 142 && npcId <= 188) {
                movementType = 0;
            }
        }
        this.homeFacing = homeFacing;
        this.movement = TileRegistry.getInstance().lookupEntry(entityInfo.getType(), movementType, homeFacing);
        this.maxStepA = maxStepA;
        this.maxStepB = maxStepB;
        this.sightA = sightA;
        this.sightB = sightB;
        this.speed = speed;
        this.attackRange = attackRange;
        // moveSpeed starts equal to attackRange and caps how many tiles tryMoveTowards scans.
        this.moveSpeed = attackRange;
        this.visible = visible;
        this.interactable = interactable;
        // This spawn position is the anchor that canReach measures every step against.
        this.spawnPosition = entityInfo.clone();
        this.getEntityRenderer().updateStance();
    }
    
    @Override
    public ActorRenderer createBehavior() {
        return new EntityRenderer(this);
    }
    
    public final EntityRenderer getEntityRenderer() {
        return (EntityRenderer)this.behavior;
    }
    
    @Override
    public final String getLabel() {
        return TextBuilders.newBuilder("Npc").append(id).toString();
    }
    
    @Override
    public byte getSizeX() {
        // A frozen actor whose template minIndex is nonzero reports size 0. Otherwise a
        // non-negative sightA wins, kind 2 reads rows from the world tile, and other kinds use the
        // template's maxIndex.
        return (this.frozen && this.template.minIndex != 0) ? 0 : ((this.sightA >= 0) ? this.sightA : ((this.kind == 2) ? Game2.cartridges.world.getTile(this.npcId).rows : this.template.maxIndex));
    }
    
    @Override
    public byte getSizeY() {
        // Same chain as getSizeX for the other axis, using sightB, the tile's layers and
        // defaultIndex.
        return (this.frozen && this.template.minIndex != 0) ? 0 : ((this.sightB >= 0) ? this.sightB : ((this.kind == 2) ? Game2.cartridges.world.getTile(this.npcId).layers : this.template.defaultIndex));
    }
    
    @Override
    public final short getPriority() {
        return this.npcId;
    }
    
    public final Cell getMovement() {
        return this.movement;
    }
    
    public final void setFacing(final byte facing) {
        // Switching pattern restarts stepCount at 0, so pickItem begins the new pattern from its
        // first step.
        this.movement = TileRegistry.sharedInstance.lookupEntry(super.info.typeId, facing, this.homeFacing);
        this.stepCount = 0;
        super.info.state = this.homeFacing;
    }
    
    @Override
    public final boolean isAlive() {
        return true;
    }
    
    public final byte getSpeedValue() {
        return this.moveSpeed;
    }
    
    @Override
    public final void refresh(final boolean b) {
        super.refresh(b);
        final long currentTimeMillis = System.currentTimeMillis();
        // Moves run when b is false, or for special patterns even when b is true.
        if (!b || this.movement.isSpecial()) {
            if (((EntityRenderer)super.behavior).frames != null) {
                // Returning here leaves nextMoveTime unchanged, so the move is tried again on the
                // next refresh.
                if (!super.renderer.isReady()) {
                    return;
                }
                if (this.nextMoveTime <= currentTimeMillis) {
                    // For these npc ids on a low-pair type, no step is ever taken.
                    if (BitPairs.isLowPair(super.info.typeId) && this.npcId >= 92 && this.npcId <= 108) {
                        return;
                    }
                    final Direction pickItem = this.movement.pickItem(this.stepCount, this.maxStepA, this.maxStepB);
                    if (pickItem != null) {
                        if (pickItem.distance > 0) {
                            final EntityInfo def = super.info;
                            short offsetX = def.offsetX;
                            short offsetY = super.info.offsetY;
                            final byte axis = pickItem.facing;
                            // Axis 0 moves +Y, axis 1 moves -Y, axis 2 moves -X and axis 3 moves
                            // +X. For example, offset (5,3) with axis 3 and distance 2 targets
                            // (7,3).
                            if (axis == 1 || axis == 0) {
                                if (axis == 1) {
                                    offsetY -= pickItem.distance;
                                }
                                else {
                                    offsetY += pickItem.distance;
                                }
                            }
                            if (axis == 2 || axis == 3) {
                                if (axis == 2) {
                                    offsetX -= pickItem.distance;
                                }
                                else {
                                    offsetX += pickItem.distance;
                                }
                            }
                            // An out-of-range step returns before nextMoveTime is reset, so a new
                            // pick is made next refresh with the same stepCount.
                            if (!this.movement.canReach(offsetX, offsetY, this.spawnPosition.offsetX, this.spawnPosition.offsetY, this.maxStepA, this.maxStepB)) {
                                return;
                            }
                        }
                        // The delay is set before performAction, so a refused action still waits
                        // it out. stepCount advances only when the renderer accepts the action.
                        this.nextMoveTime = System.currentTimeMillis() + this.movement.randomDelay();
                        if (super.renderer.performAction(pickItem, false)) {
                            ++this.stepCount;
                        }
                    }
                    else {
                        // A null pick counts as a pause: it still uses up a step and a delay.
                        this.nextMoveTime = System.currentTimeMillis() + this.movement.randomDelay();
                        ++this.stepCount;
                    }
                }
            }
        }
    }
    
    @Override
    public final float getScale() {
        // A frozen actor draws 2.0 smaller than its info scale.
        return this.frozen ? (super.info.getScale() - 2.0f) : super.info.getScale();
    }
    
    @Override
    public final boolean isDisabled() {
        return this.flagged;
    }
    
    @Override
    public final ActorRenderer getBehavior() {
        return (EntityRenderer)super.behavior;
    }
    
    @Override
    public final void setSubtype(final byte facing, final short subtype) {
        // The styled view is created on the first call and reused after that.
        if (this.parent == null) {
            this.parent = new StyledView(this, StyledView.styleKey(this));
        }
        super.subtype = subtype;
        this.facing = facing;
    }
    
    /**
     * Steps up to moveSpeed tiles in direction b from this actor's tile. It returns true when a
     * step lands on the target's tile (same special flag, column, row and kind), turning to face
     * b. It fails on a missing map or tile, a blocked tile, or a change between two known kinds.
     */
    public final boolean tryMoveTowards(final NamedEntity namedEntity, final byte b, final ArrayList list) {
        final MapEntity map = Game2.unitRegistry.getBufferAt(super.info.typeId, super.info.groupId, super.info.variant);
        if (map == null) {
            return false;
        }
        final BoardPiece resolve = namedEntity.info.resolve();
        if (resolve == null) {
            return false;
        }
        BoardPiece boardPiece = this.info.resolve();
        if (boardPiece == null) {
            return false;
        }
        for (int i = 0; i < this.moveSpeed; ++i) {
            final BoardPiece moveBy = map.moveBy(boardPiece, b, 1);
            if (moveBy == null) {
                return false;
            }
            if (!super.renderer.canEnterTile(boardPiece, moveBy, this.info.state, false, false, false)) {
                return false;
            }
            // Kind -1 on either tile lets the step cross kinds, so kind 2 to -1 passes but 2 to 3
            // fails.
            if (boardPiece.getKind() != moveBy.getKind() && boardPiece.getKind() != -1 && moveBy.getKind() != -1) {
                return false;
            }
            if (moveBy.isSpecial() == resolve.isSpecial() && moveBy.getColumn() == resolve.getColumn() && moveBy.getRow() == resolve.getRow() && moveBy.getKind() == resolve.getKind()) {
                if (b != this.info.state) {
                    this.info.state = b;
                }
                return true;
            }
            // Only the steps before the target are recorded, not the final step onto it.
            if (list != null) {
                list.add(NpcActor.walkDirections[b]);
            }
            boardPiece = moveBy;
        }
        // The target was not reached within moveSpeed tiles; a moveSpeed of zero or less always
        // ends here.
        return false;
    }
    
    static {
        walkDirections = new Direction[] { Direction.walk_down, Direction.walk_up, Direction.walk_left, Direction.walk_right };
    }
}
