/*
 * Builds the map's rotating parts from a fixed table and turns them in steps of 90 degrees. The
 * constructor keeps only the rows whose first value matches the map id. It loads each model once
 * as a cached template and adds a copy of that template as a non-selectable sprite per row.
 * applyPalette() sets new target angles, either snapping to them at once or starting an animation
 * that update() advances each frame. The two static scratch objects are shared by every instance
 * and only hold values within a single call.
 */
package app.game;

import com.badlogic.gdx.utils.ArrayMap;

public final class RotatingPartsActor extends SpriteLayer {
    public static final Vector3 axisVector = new Vector3();
    public static final Quaternion rotationState = new Quaternion();
    /**
     * Holds one loaded template per model id. Sprites are always copies of these templates, and
     * the templates themselves are released in dispose().
     */
    public ArrayMap<Integer, Actor> unitCache = new ArrayMap<>();
    public ObjectList<RotatingPart> pendingParts = new ObjectList<>();
    public ObjectList<RotatingPart> activeParts = new ObjectList<>();
    public ObjectList<RotatingPart> finishedParts = new ObjectList<>();
    public ObjectList<RotatingPart> rotatingParts = new ObjectList<>();

    public RotatingPartsActor(FieldMap map) {
        super(map);
        // each row starts with the map id and the model id; a ninth value is optional
        int[][] parts = {new int[]{154, 459, 3, 8, 270, 0, 1, 1}, new int[]{154, 460, 8, 8, 180, 1, 0, 1}, new int[]{154, 459, 13, 8, 0, 0, 1, 1}, new int[]{155, 458, 6, 13, 180, 0, 3, 2}, new int[]{155, 461, 11, 13, 180, 1, 0, 3}, new int[]{155, 459, 6, 8, 270, 1, 2, 1}, new int[]{155, 458, 11, 8, 90, 0, 1, 2}, new int[]{155, 464, 15, 8, 90, 3, 0, 4, 4}, new int[]{155, 464, 2, 13, 90, 3, 0, 4, 4}, new int[]{156, 463, 2, 13, 0, 3, 0, 4, 4}, new int[]{156, 464, 2, 18, 0, 3, 0, 4, 4}, new int[]{156, 459, 6, 18, 270, 1, 4, 1}, new int[]{156, 462, 11, 18, 90, 0, 0, 3}, new int[]{156, 461, 16, 18, 0, 1, 4, 3}, new int[]{156, 464, 20, 13, 90, 3, 0, 4, 4}, new int[]{156, 464, 20, 18, 90, 3, 0, 4, 4}, new int[]{156, 461, 6, 8, 270, 0, 1, 3, 6}, new int[]{156, 460, 11, 8, 0, 1, 0, 1, 6}, new int[]{156, 461, 16, 8, 0, 0, 0, 3, 6}, new int[]{156, 460, 6, 13, 270, 1, 0, 1, 6}, new int[]{156, 461, 11, 13, 90, 0, 0, 3, 6}, new int[]{156, 461, 16, 13, 90, 1, 2, 3, 6}};
        // The table has exactly 22 rows, so this loop visits every one of them.
        for (int i = 0; i < 22; i++) {
            int[] part = parts[i];
            if (map.mapId == part[0]) {
                int modelId = part[1];
                Actor unit;
                if (this.unitCache.containsKey(modelId)) {
                    unit = this.unitCache.get(modelId).copy();
                } else {
                    Actor template = SpriteBuilder.getInstance().load(modelId);
                    this.unitCache.put(modelId, template);
                    unit = template.copy();
                }
                addSprite(unit);
                unit.selectable = false;
                // Columns 2 to 5 and the optional ninth value, or 0 when it is missing, are passed
                // to RotatingPart.
                this.rotatingParts.add(new RotatingPart(unit, part[2], part[3], part.length == 9 ? part[8] : 0, part[4], part[5]));
            }
        }
    }

    @Override // app.game.SpriteLayer
    public final void update(float f) {
        EntryIterator3 iterator = this.rotatingParts.iterator();
        while (iterator.hasNext()) {
            RotatingPart rotatingPart = (RotatingPart) iterator.next();
            float f2 = rotatingPart.angle;
            float f3 = rotatingPart.targetAngle;
            // Only parts whose angle differs from their target are moved.
            int order = f2 > f3 ? 1 : f2 == f3 ? 0 : -1;
            if (order != 0) {
                boolean decreasing = order > 0;
                if (decreasing) {
                    // Each frame the angle moves 120 times deltaTime toward the target. For
                    // example, from 0 toward 90 with deltaTime 0.5 it steps to 60, and the next
                    // step would give 120, which is clamped to 90.
                    rotatingPart.angle = f2 - (GameContext2.network.deltaTime * 120.0f);
                } else {
                    rotatingPart.angle = f2 + (GameContext2.network.deltaTime * 120.0f);
                }
                Vector3 vector3 = axisVector;
                // The current translation is saved first because transform.set rebuilds the whole
                // matrix from a translation and a rotation.
                rotatingPart.holder.transform.getTranslation(vector3);
                float f4 = rotatingPart.angle;
                // stop once the target angle has been reached or passed
                if ((f4 >= f3 && !decreasing) || (f4 <= f3 && decreasing)) {
                    rotatingPart.angle = f3;
                    Game2.session.setAnimating(false);
                }
                int i = rotatingPart.axisType;
                // Axis types 2 and 3 rotate about X, and all other types rotate about Y.
                if (i == 3 || i == 2) {
                    rotationState.setAxisAngleDeg(Vector3.X, rotatingPart.angle);
                } else {
                    rotationState.setAxisAngleDeg(Vector3.Y, rotatingPart.angle);
                }
                rotatingPart.holder.transform.set(vector3.x, vector3.y, vector3.z, rotationState.x, rotationState.y, rotationState.z, rotationState.w);
            }
        }
        super.update(f);
    }

    @Override // app.game.SpriteLayer
    public final void applyPalette(short[] values) {
        // This expects at least two values: a code that must be 4469 or 4470, and a step count.
        // With 4469 the parts jump straight to their target, and with 4470 they animate toward it.
        if (values.length < 2) {
            return;
        }
        short s = values[0];
        if (s != 4469 && s != 4470) {
            return;
        }
        short steps = values[1];
        boolean instant = s == 4469;
        EntryIterator3 iterator = this.rotatingParts.iterator();
        while (iterator.hasNext()) {
            RotatingPart rotatingPart = (RotatingPart) iterator.next();
            // Parts that are still moving are left alone, so a new command does not change a
            // rotation already in progress.
            if (rotatingPart.targetAngle == rotatingPart.angle) {
                int i = rotatingPart.axisType;
                if (i == 0 || i == 3) {
                    // Axis types 0 and 3 add steps times 90 to baseAngle, types 1 and 2 subtract
                    // it, and any other type keeps its old target.
                    rotatingPart.targetAngle = rotatingPart.baseAngle + (steps * 90);
                } else if (i == 1 || i == 2) {
                    rotatingPart.targetAngle = rotatingPart.baseAngle - (steps * 90);
                }
                // A gap above 269 degrees is closed the short way by shifting the current angle by
                // 360. For example, angle 0 with target 270 becomes 360, so the part turns back 90
                // degrees instead of forward 270.
                if (Math.abs(rotatingPart.angle - rotatingPart.targetAngle) > 269.0f) {
                    float f = rotatingPart.angle;
                    if (f > rotatingPart.targetAngle) {
                        rotatingPart.angle -= 360.0f;
                    } else {
                        rotatingPart.angle = f + 360.0f;
                    }
                }
                if (!instant) {
                    Game2.session.setAnimating(true);
                } else {
                    rotatingPart.angle = rotatingPart.targetAngle;
                    Vector3 vector3 = axisVector;
                    rotatingPart.holder.transform.getTranslation(vector3);
                    int i2 = rotatingPart.axisType;
                    if (i2 == 3 || i2 == 2) {
                        rotationState.setAxisAngleDeg(Vector3.X, rotatingPart.angle);
                    } else {
                        rotationState.setAxisAngleDeg(Vector3.Y, rotatingPart.angle);
                    }
                    rotatingPart.holder.transform.set(vector3.x, vector3.y, vector3.z, rotationState.x, rotationState.y, rotationState.z, rotationState.w);
                }
            }
        }
    }

    @Override // app.game.SpriteLayer
    public final void dispose() {
        // Templates are released here, while the copies were added through addSprite.
        super.dispose();
        ArrayMap.Values<Actor> cachedUnits = this.unitCache.values();
        while (cachedUnits.hasNext()) {
            cachedUnits.next().release();
        }
        this.pendingParts.clear();
        this.activeParts.clear();
        this.finishedParts.clear();
    }
}
