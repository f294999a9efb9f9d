package app.game;

// Command that, when the primary unit confirms it, resolves the board entry at its index
// and schedules the follow-up animations
public final class EnemyAction extends Command
{
    public final PlatformLevel board;
    public int expected;
    public int slot;
    public int index;

    public EnemyAction(PlatformLevel board, int index, int slot, int expected)
    {
        this.board = board;
        this.index = index;
        this.slot = slot;
        this.expected = expected;
    }

    /**
     * Returns false only for a peek other than 1 or a unit other than the primary one; every other
     * path returns true, whether or not the entry is resolved.
     */
    @Override
    public final boolean canEnter(BoardPiece obj, ActiveEntry richPiece, byte peek)
    {
        // Only allow move if requester and action are valid
        if(peek != 1)
            return false;

        if(richPiece != Game2.unitRegistry.primary)
            return false;

        // -1 matches any pending state and expects last result 0; any other value expects 1.
        int status = expected;

        // The entry waits for a different pending state
        if(status != -1 && status != board.lastTarget[index])
        {
            return true;
        }

        int lastResult;
        if((lastResult = board.eventResult[index]) != -1)
        {
            int nextSpawnSlot;
            if (status == -1) {
                nextSpawnSlot = 0;
            } else {
                nextSpawnSlot = 1;
            }

            // The entry is resolved only when its last result equals that expected value.
            if(lastResult == nextSpawnSlot)
            {
                // Prefer another tile that is unset (-1) or matches the pending state,
                // otherwise use the command's own slot
                short[] tile = null;
                // The scan skips the command's own slot; each table row needs its state at index
                // 2.
                for(int j = 0; j < board.motionPaths[index].length; j++)
                {
                    short[] candidate;
                    short state;

                    if(j != slot
                       && ((state = (candidate = board.motionPaths[index][j])[2]) == -1
                           || state == board.lastTarget[index]))
                    {
                        tile = candidate;
                        break;
                    }
                }
                if(tile == null)
                    tile = board.motionPaths[index][slot];

                EntityInfo after = richPiece.info.clone();
                after.state = 1;

                // Mark this entry as finished
                board.tweenDone[index] = true;

                board.guideActors[index].playAnimation(2, false, null);
                // Input stays locked from here; SyncSpawnTask runs 0.15 later.
                Game2.session.inputLocked = true;

                SyncSpawnTask task = new SyncSpawnTask(richPiece);
                TaskScheduler.getInstance().schedule(task, 0.15F);

                // Run after both animations and their pauses
                ResetCellTask resetTask = new ResetCellTask(this, richPiece);
                // Seconds = (first animation + 150 + second animation + 100) / 1000; e.g. 400 and
                // 300 give 950 / 1000 = 0.95.
                float delay = (Direction.nds_jump_double_32_up.delay + 150
                    + Direction.nds_onspot_16_left.delay + 100) / 1000.0F;
                TaskScheduler.getInstance().schedule(resetTask, delay);

                // The stored task shows the chosen tile with the cloned definition in state 1.
                this.board.onTweenDone[index] = new DelayedShowTask(this, richPiece, tile, after);
            }
        }
        return true;
    }
}
