/*
 * Draws a clock with an hour and a minute hand above two rows of four slot actors, and drives it
 * from palette opcodes. applyPalette switches the slot animation states and sets a target time;
 * opcode 4809 jumps straight to that time, while 4810 records the frame time and installs a
 * PanelBlockChecker as the session's accept filter. Each update hides switched rows once the delay
 * has passed, then steps the hands one minute per call until they reach the target, rebuilding
 * both hand matrices from the current time. The two methods share state through hour, minute,
 * predictedHour, predictedMinute and dirty.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

/**
 * Layer with an hour and a minute hand and two rows of four slot actors.
 */
public final class ClockScreen extends SpriteLayer {
    // Scratch values reused when the hand matrices are rebuilt.
    public static final Vector3 zeroVector = new Vector3();
    /**
     * Being static, these scratch objects are shared by every ClockScreen instance.
     */
    public static final Quaternion rotation = new Quaternion();

    public Actor minuteHand;
    public Actor hourHand;

    public Actor[][] slots = new Actor[2][4];
    // flags[row] is true when that slot row switched to its second state.
    public boolean[] flags = new boolean[]{false, false};

    /**
     * Time the hands show now; update resets minute to 0 at 60 and hour to 0 at 12.
     */
    public int hour = 7;
    public int minute = 25;
    /**
     * Target time set by applyPalette. It starts equal to the shown time, so nothing moves before
     * an opcode arrives.
     */
    public int predictedHour = 7;
    public int predictedMinute = 25;
    /**
     * Set by opcode 4809 so the next update rebuilds the hands at the new time without adding a
     * minute.
     */
    public boolean dirty = false;

    /**
     * FrameClock.frameTime of the last 4810 opcode, read by update to decide when switched rows
     * leave view.
     */
    public long lastUpdate = 0L;

    public ClockScreen(FieldMap map) {
        super(map);

        hourHand = SpriteBuilder.instance().load(537);
        minuteHand = SpriteBuilder.instance().load(536);

        // At 7:25 the hour part is 7 * 360 / 12 = 210 degrees and the minute part is 25 * 360 / 60
        // = 150.
        int allocatedHourDeg = hour * 360 / 12;
        int allocatedMinuteDeg = minute * 360 / 60;

        // Integer division gives 150 / 12 = 12, so the hour hand stands at 222 degrees, nudged by
        // the minute's share of one hour mark.
        float hourAngle = (float)(allocatedMinuteDeg / 12 + allocatedHourDeg);
        Vector3 axis = Vector3.Y;
        // Both hands turn about Y, the minute hand offset by 90 degrees and the hour hand by 180,
        // so 7:25 gives -60 and -42.
        minuteHand.transform.rotate(axis, -(float)allocatedMinuteDeg + 90.0F);
        hourHand.transform.rotate(axis, -hourAngle + 180.0F);
        hourHand.transform.setTranslation(2.875F, 0.0F, 3.375F);
        minuteHand.transform.setTranslation(2.875F, 0.0F, 3.375F);

        Actor template = Assets.instance().spare();
        for(int row = 0; row < 2; ++row) {
            for(int slotIdx = 0; slotIdx < 4; ++slotIdx) {
                Actor slot = template.obtain();
                // x = (1 + row * 17 + slotIdx) * 0.25 + 0.125, so row 0 spans 0.375 to 1.125 and
                // row 1 spans 4.625 to 5.375; update recomputes the same x each frame.
                slot.transform.setTranslation((float)(1 + row * 17 + slotIdx) * 0.25F + 0.125F, 0.0F, 4.875F);
                slot.refresh();
                slots[row][slotIdx] = slot;
                addSprite(slot);
            }
        }
        hourHand.visible = false;
        minuteHand.visible = false;

        addSprite(hourHand);
        addSprite(minuteHand);
    }

    /**
     * Opcodes 4809 and 4810 switch the slot states and pick the target time from data[1].
     * 4809 sets the time at once; 4810 lets the hands run towards it.
     */
    @Override
    public final void applyPalette(short[] data) {
        if(data.length >= 1) {
            short paletteOpcode = data[0];

            short step;
            if(paletteOpcode == 4809 || paletteOpcode == 4810) {
                step = data[1];
                int cycleFlag;
                // Row 0 takes state index 1 only for steps 3 and above; row 1 below uses the
                // threshold 2.
                if(step >= 3) {
                    cycleFlag = 1;
                } else {
                    cycleFlag = 0;
                }

                for(Actor actor : slots[0]) {
                    // stateNames index 0 or 1 picks the animation, whose dirty flag is set only
                    // for index 0. Actors with no animations, or without that state, are left
                    // unchanged.
                    String stateName = actor.stateNames.get(cycleFlag);
                    int once = (cycleFlag ^ 1);
                    TextureAnimation state;
                    if (actor.animations != null && (state = actor.animations.get(stateName)) != null) {
                        state.dirty = once != 0;
                        actor.currentState = state;
                        actor.stateTime = 0.0F;
                    }
                }
                flags[0] = (cycleFlag != 0);

                if(step >= 2) {
                    cycleFlag = 1;
                } else {
                    cycleFlag = 0;
                }

                for(Actor actor : slots[1]) {
                    String stateName = actor.stateNames.get(cycleFlag);
                    int once = (cycleFlag ^ 1);
                    TextureAnimation state;
                    if (actor.animations != null
                            && (state = actor.animations.get(stateName)) != null) {
                        state.dirty = once != 0;
                        actor.currentState = state;
                        actor.stateTime = 0.0F;
                    }
                }
                flags[1] = (cycleFlag != 0);

                // Steps outside 0 to 4 keep the previous target. Step 3 targets 0:45, so from 7:25
                // the hands run past 11:59 and wrap to hour 0.
                switch(step) {
                    case 0:
                        predictedHour = 7;
                        predictedMinute = 25;
                        break;
                    case 1:
                        predictedHour = 6;
                        predictedMinute = 15;
                        break;
                    case 2:
                        predictedHour = 9;
                        predictedMinute = 15;
                        break;
                    case 3:
                        predictedHour = 0;
                        predictedMinute = 45;
                        break;
                    case 4:
                        predictedHour = 0;
                        predictedMinute = 30;
                        break;
                }

                if(paletteOpcode == 4809) {
                    hour = predictedHour;
                    minute = predictedMinute;
                    dirty = true;
                } else {
                    lastUpdate = FrameClock.frameTime;
                    PanelBlockChecker checker = new PanelBlockChecker(this);
                    Game2.session.acceptFilter = checker;
                }
            }
        }
    }

    @Override
    public final void update(float delta){
        boolean normal = false;
        // lastUpdate is 0 until a 4810 opcode arrives, but flags are still false then, so no slot
        // moves.
        if(FrameClock.frameTime - lastUpdate > 1000L) {
            normal = true;
        }

        for(int row = 0; row < 2; ++row) {
            for(int slotIdx = 0; slotIdx < 4; ++slotIdx) {
                Matrix4 matrix = slots[row][slotIdx].transform;
                // A switched row is moved out of view once a second has passed since 4810.
                matrix.setTranslation((float)(1 + row * 17 + slotIdx) * 0.25F + 0.125F, 0.0F, (normal && flags[row])?-100.0F:4.875F);
                slots[row][slotIdx].refresh();
            }
        }

        // Runs while the shown time differs from the target, and once more after 4809 sets dirty.
        if(predictedMinute != minute || predictedHour != hour || dirty) {
            // Advance one minute per frame until the target time is reached.
            if(!dirty) {
                minute = minute + 1;
            }

            dirty = false;

            if(minute >= 60) {
                ++hour;
                minute = 0;
            }

            // Wrapping at 12 lets the targets with hour 0 be reached from later hours.
            if(hour >= 12) {
                hour = 0;
            }

            // The minute share (minute * 360 / 60 / 12, so 15 degrees at minute 30) is added only
            // while the hour differs from the target. At the target, the hour hand therefore rests
            // on the exact hour mark.
            float halfAngle = hour * 360 / 12;
            if(predictedHour != hour){
                halfAngle += (float)(minute * 360 / 60 / 12);
            }
            float turnRotation = minute * 360 / 60;
            // The position is read out first because Matrix4.set with a translation and a
            // quaternion replaces the whole matrix.
            minuteHand.transform.getTranslation(zeroVector);
            rotation.setFromAxis(Vector3.Y, -turnRotation + 90.0F);
            minuteHand.transform.set(zeroVector.x, zeroVector.y, zeroVector.z, rotation.x, rotation.y, rotation.z, rotation.w);
            hourHand.transform.getTranslation(zeroVector);
            // The hour hand is given radians (0.017453292 is pi / 180) and the minute hand
            // degrees; the offsets match the constructor's.
            rotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (-halfAngle + 180.0F) * 0.017453292F);
            hourHand.transform.set(zeroVector.x, zeroVector.y, zeroVector.z, rotation.x, rotation.y, rotation.z, rotation.w);
        }

        super.update(delta);
    }
}
