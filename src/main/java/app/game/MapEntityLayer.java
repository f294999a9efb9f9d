/*
 * Sprite layer that places three pairs of actors, one at each spawn point and one at each offset.
 * It also flags the tiles under the spawn points, plus eight listed tiles, with FlagRule.
 * applyPalette then drives their animations from short command arrays whose first element picks
 * the action.
 */
package app.game;

public final class MapEntityLayer extends SpriteLayer {
    /**
     * Indexed 0 to 2; slot 1 holds the bubble animation actor and the other slots the alternate
     * one.
     */
    public Actor[] targets = new Actor[3];
    public Actor[] sprites3 = new Actor[3];

    public final float[][] offsets = new float[][]{{4.5F, 0.0F, 13.625F}, {13.875F, 0.75F, 11.0F}, {4.375F, 1.5F, 8.5F}};
    public final float[][] spawnPoints = new float[][]{{5.875F, 0.0F, 13.375F}, {14.875F, 0.75F, 10.375F}, {3.875F, 1.5F, 7.375F}};

    /**
     * Pairs of tile coordinates, passed straight to getTile.
     */
    public final short[][] blockedTiles = new short[][]{{17, 60}, {22, 53}, {60, 44}, {54, 39}, {16, 38}, {12, 34}, {22, 32}, {18, 29}};

    public MapEntityLayer(BoardLayout board) {
        super(board);

        BoardPiece piece;
        for (int i = 0; i < 3; ++i) {
            this.sprites3[i] = SpriteFactory2.getInstance().buildBubbleThird();
            this.sprites3[i].transform.setTranslation(this.spawnPoints[i][0], this.spawnPoints[i][1], this.spawnPoints[i][2]);
            this.addSprite(this.sprites3[i]);
            Actor target = this.targets[i] = i == 1 ? SpriteFactory2.getInstance().buildBubbleAnimation() : SpriteFactory2.getInstance().buildBubbleAlt();
            target.transform.setTranslation(this.offsets[i][0], this.offsets[i][1], this.offsets[i][2]);
            this.addSprite(target);
            // Targets start at speed 1.0E8 on animation 1; commands 403 and 404 lower the speed to
            // 1.0 before playing.
            target.speed = 1.0E8F;
            target.setAnimation(1, false);
            // World coordinates map to tiles by multiplying by 4 and truncating, so 5.875 and
            // 13.375 give tile (23, 53). A missing tile is skipped.
            if ((piece = board.getTile((short) (int) (4.0F * this.spawnPoints[i][0]), (short) (int) (4.0F * this.spawnPoints[i][2]))) != null) {
                piece.setRules(FlagRule.INSTANCE);
            }
        }

        for (int i = 0; i < this.blockedTiles.length; ++i) {
            short[] tile = this.blockedTiles[i];
            if ((piece = board.getTile(tile[0], tile[1])) != null) {
                piece.setRules(FlagRule.INSTANCE);
            }
        }
    }

    @Override
    public final void applyPalette(short[] command) {
        if (command.length < 1) {
            return;
        }

        // Commands shorter than their required length are ignored. The index in commands 403 and
        // 404 must be 0 to 2, because it indexes the three-element arrays without a check.
        switch (command[0]) {
            case 403: {
                if (command.length < 3) {
                    return;
                }

                short index = command[1];
                short animation = command[2];
                Actor sprite = this.sprites3[index];
                sprite.speed = 1.0F;
                sprite.play(animation, false, null);
                break;
            }
            case 404: {
                if (command.length < 3) {
                    return;
                }

                short index = command[1];
                short animation = command[2];
                this.targets[index].speed = 1.0F;
                // The sound starts just before the target animation, which gets a new
                // SoundListener.
                Game2.soundPlayer.play((byte) 2, (short) 1744);
                this.targets[index].play(animation, false, new SoundListener());
                break;
            }
            case 405: {
                if (command.length < 4) {
                    return;
                }

                for (int i = 0; i < 3; ++i) {
                    short state = command[i + 1];
                    this.targets[i].speed = 1.0E8F;
                    // Each state value goes to the sprite as it is, and its target gets 1 for
                    // state 0, otherwise 0. The command [405, 0, 2, 0] plays 1, 0, 1 on the
                    // targets and 0, 2, 0 on the sprites.
                    this.targets[i].play(state == 0 ? 1 : 0, false, null);
                    this.sprites3[i].speed = 1.0E8F;
                    this.sprites3[i].play(state, false, null);
                }
                break;
            }
            default:
                break;
        }
    }
}
