/*
 * Orders entities so that non-neutral ones come before neutral ones, then non-ally before ally,
 * then non-enemy before enemy. Each later test applies only when the earlier flags match.
 */
package app.game;

import java.util.Comparator;

public final class RenderOrderComparator implements Comparator {

    @Override
    public final int compare(Object entityObj1, Object entityObj2) {
        NamedEntity entity1 = (NamedEntity) entityObj1;
        NamedEntity entity2 = (NamedEntity) entityObj2;
        boolean neutral1 = entity1.isNeutral;
        boolean neutral2 = entity2.isNeutral;
        if (neutral1 != neutral2) {
            return neutral2 ? -1 : 1;
        }
        boolean ally1 = entity1.isAlly;
        boolean ally2 = entity2.isAlly;
        if (ally1 != ally2) {
            return ally2 ? -1 : 1;
        }
        boolean enemy1 = entity1.isEnemy;
        boolean enemy2 = entity2.isEnemy;
        if (enemy1 != enemy2) {
            return enemy2 ? -1 : 1;
        }
        // Arguments are reversed, so higher alpha comes first. For example, 0.9 sorts before 0.4.
        return Float.compare(entity2.alpha, entity1.alpha);
    }
}
