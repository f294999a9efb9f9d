/*
 * Holds one combat participant's object id, bit flags and list of effects, and decides from those
 * flags and a skill id whether a skill may be applied. The constructor starts the effects list
 * empty, and hasFlag is the only way the other methods read flags.
 */
package app.game;

import java.util.ArrayList;

public final class Combatant
{

    static
    {
        LoggerFactory.register(Combatant.class);
    }

    public Combatant(int objectId, short flags)
    {
        effects = new ArrayList();
        this.objectId = objectId;
        this.flags = flags;
    }

    public final boolean hasFlag(short flag)
    {
        return (flags & flag) != 0;
    }
    
    
    /**
     * Returns false when both caller flags are true or when any of bits 1, 8, 4 or 128 is set. For
     * example, flags 0x0084 fail because bit 4 is set.
     */
    public final boolean canApplySkill(short skillId, boolean sourceFlag, boolean targetFlag)
    {
        if(sourceFlag && targetFlag)
            return false;
        if(hasFlag((short)1) || hasFlag((short)8) || hasFlag((short)4) || hasFlag((short)128)) {
            return false;
        }

        boolean fallback = false;
        switch(skillId)
        {
        default:
            break;

        // These ids pass only when targetFlag is false. Because fallback stays false, a true
        // targetFlag gives false.
        case 57:
        case 507: 
        case 1018: 
        case 1017: 
        case 1038: 
            return !targetFlag ? true : fallback;

        case 446: 
        case 191: 
        case 258: 
        case 390: 
        case 240: 
        case 241: 
        case 201: 
            return fallback;
        }
        
        // Any skill id not listed passes once the flag checks above have passed.
        return true;
    }

    public int objectId;
    public ArrayList effects;
    public short flags;

}
