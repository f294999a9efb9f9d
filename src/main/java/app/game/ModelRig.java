/*
 * Builds a sprite rig of one body, three main parts, and for each main part two side parts and two
 * alternate parts, all added to this layer. The parallel arrays mainParts, sideParts, altParts,
 * partModes and partStates are all indexed by part k (0 to 2) and slot j (0 or 1). applyPalette
 * takes short commands whose first entry selects the action. It updates partStates, then drives
 * sprite states from them either one part at a time or through refreshParts. refreshParts derives
 * each main part's mode from its two side-part states.
 */
package app.game;

public final class ModelRig extends SpriteLayer {

    public Actor bodyPart;
    public Actor[] mainParts = new Actor[3];
    public Actor[][] sideParts = new Actor[3][2], altParts = new Actor[3][2];
    public byte[] partModes = new byte[3];
    public byte[][] partStates = new byte[3][2];
    
    public ModelRig(BoardLayout controller) {
        super(controller);
        
        // Create the body model.
        bodyPart = SpriteFactory2.getInstance().buildUiHover();
        bodyPart.transform.translate(8, 0, 8);
        addSprite(bodyPart);
        
        // Offsets for the three main parts, in eighths of a unit, e.g. part 1 sits at x 85/8 =
        // 10.625, z 42/8 = 5.25.
        float[][] offsets = {
            { 25F / 8F, 0, 62F / 8F }, 
            { 85 / 8F, 0, 42 / 8F }, 
            { 55 / 8F, 12 / 8F, 52 / 8F }
        };
        
        // Create the specific body part on the base body model.
        for(var k = 0; k < mainParts.length; k++) {
            mainParts[k] = SpriteFactory2.getInstance().buildUiAnimation();
            
            mainParts[k].transform.translate(offsets[k][0], offsets[k][1], offsets[k][2]);
            // Part 0 faces the other way, so it is turned 180 degrees about Y. Its side and
            // alternate parts take negative z shifts where the others take positive ones.
            if(k == 0) {
                mainParts[k].transform.rotate(Vector3.Y, 180.0F);
            }
            addSprite(mainParts[k]);
            mainParts[k].setScale(0.75F, 0.75F, 0.75F);
        }
        
        // Create the body part states' models which will be added on top of the specific body parts.
        for(var k = 0; k < mainParts.length; k++) {
            for(var j = 0; j < 2; j++) {
                sideParts[k][j] = SpriteFactory2.getInstance().buildUiVariant(j == 1);
                // Side parts sit on their main part, pushed 0.5 along z: forward for parts 1 and
                // 2, backward for part 0.
                sideParts[k][j].transform.translate(offsets[k][0], offsets[k][1], offsets[k][2] + (k == 0 ? -0.5F : 0.5F));
                if(k == 0) {
                    sideParts[k][j].transform.rotate(Vector3.Y, 180.0F);
                }
                addSprite(sideParts[k][j]);
                sideParts[k][j].setScale(0.75F, 0.75F, 0.75F);

                altParts[k][j] = SpriteFactory2.getInstance().buildUiSelect();
                // Alternate parts flank the main part, 1.25 to the left for j = 0 and to the right
                // for j = 1, with a 0.375 z shift.
                altParts[k][j].transform.translate(offsets[k][0] + (j == 0 ? -1.25F : 1.25F), offsets[k][1], offsets[k][2] + (k == 0 ? -0.375F : 0.375F));
                altParts[k][j].updateTransform();
                addSprite(altParts[k][j]);
                altParts[k][j].setScale(0.75F, 0.75F, 0.75F);
            }
        }
        
        // Set the correct body part modes.
        refreshParts();
    }
    
    /**
     * Maps a previous mode and a target mode code to a sprite state number. With curMode 3, codes
     * 1 and 2 give 2 and 0; code 3 after mode 1 gives 3, otherwise 1; any other code gives 7 after
     * mode 1, otherwise 5.
     */
    public static byte nextMode(byte curMode, byte code) {
        return switch(code) {
            case 1 -> (byte) (curMode == 3 ? 2 : 6);
            case 2 -> (byte) (curMode == 3 ? 0 : 4);
            case 3 -> (byte) (curMode == 1 ? 3 : 1);
            default -> (byte) (curMode == 1 ? 7 : 5);
        };
    }
    
    @Override
    public final void applyPalette(short[] palette) {
        if(palette.length < 1) return;
        switch(palette[0]) {
            case 406 -> { // Set all side part states from a bit mask.
                if(palette.length < 2) return;
                byte[][] results = new byte[3][2];
                for(var k = 0; k < results.length; k++) {
                    for(var j = 0; j < 2; j++) {
                        // Bit k * 2 + j marks side part [k][j]: a mask of 5 (bits 0 and 2) sets
                        // [0][0] and [1][0] to 1 and clears the rest.
                        if((palette[1] & 1 << k * 2 + j) != 0) results[k][j] = 1;
                    }
                }
                partStates = results;
                refreshParts();
            }
            case 410 -> { // Set the state of a single side part.
                // Indices come straight from the command and are not range-checked. An unchanged
                // state returns before the sprite is touched.
                if(palette.length < 4) return;
                byte tpo = (byte) palette[1], sub = (byte) palette[2];
                byte state = (byte) palette[3];
                if(partStates[tpo][sub] == state) return;
                partStates[tpo][sub] = state;
                var part = sideParts[tpo][sub];
                part.speed = 1.0F;
                part.setState(state, false, null);
            }
            case 407 -> { // Put an alternate part into state 0.
                if(palette.length < 3) return;
                byte tpo = (byte) palette[1];
                byte sub = (byte) palette[2];
                var part = altParts[tpo][sub];
                part.speed = 1.0F;
                part.setState(0, false, null);
            }
            case 409 -> { // Move a main part to the mode that matches its side part states.
                if(palette.length < 2) return;
                byte tpo = (byte) palette[1];
                var prevMode = partModes[tpo];
                var modeId = (byte) 3;
                // Mode is 3 when both side states are zero, 2 when only slot 1 is set, 1 when only
                // slot 0 is set, 0 when both are set.
                if(partStates[tpo][0] != 0 || partStates[tpo][1] != 0) {
                    if(partStates[tpo][0] == 0) modeId = 2;
                    else if(partStates[tpo][1] == 0) modeId = 1;
                    else modeId = 0;
                }
                partModes[tpo] = modeId;
                var part = mainParts[tpo];
                part.speed = 1.0F;
                // The old mode feeds nextMode, so the state shown depends on the transition: from
                // mode 3 to code 1 gives state 2, while from mode 1 to code 3 gives state 3.
                part.setState(nextMode(prevMode, modeId), false, null);
            }
        }
    }
    
    public final void refreshParts() {
        for(var k = 0; k < mainParts.length; k++) {
            var modeId = (byte) 3;
            if(partStates[k][0] != 0 || partStates[k][1] != 0) {
                if(partStates[k][0] == 0) modeId = 2;
                else if(partStates[k][1] == 0) modeId = 1;
                else modeId = 0;
            }
            partModes[k] = modeId;
            
            // Speed is 100_000_000F here, far above the 1.0F used by the single-part commands in
            // applyPalette.
            mainParts[k].speed = 100_000_000F;
            // Passing the same mode twice picks the resting state: modes 3, 0, 1 and 2 give states
            // 1, 5, 6 and 4.
            mainParts[k].setState(nextMode(modeId, modeId), false, null);
            for(var j = 0; j < 2; j++) {
                sideParts[k][j].speed = 100_000_000F;
                sideParts[k][j].setState(partStates[k][j], false, null);
            }
        }
    }

}
