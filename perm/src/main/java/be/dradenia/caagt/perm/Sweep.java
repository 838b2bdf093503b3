package be.dradenia.caagt.perm;

import java.util.Set;

/**
 * Algorithms for acting on a group and computing its elements.
 */
public final class Sweep {

    /**
     * A generic action on a permutation.
     */
    @FunctionalInterface
    public static interface Action {

        /**
         * Performs some action on a permutation of a group element.
         *
         * @param p a permutation
         */
        public void act(Perm p);

    }

    private Sweep() {
    }

    /**
     * Applies the {@link Action} to all elements of a PermGroup.
     *
     * @param group a group
     * @param action an action
     */
    public static void sweep(PermGroup group, Action action) {
        sweep(group, Perm.ONE, action);
    }

    /**
     * Applies the {@link Action} to all elements of a PermGroup, each combined with the given permutation.
     *
     * @param group a group
     * @param curnode the permutation to combine with the group elements
     * @param action an action
     */
    public static void sweep(PermGroup group, Perm curnode, Action action) {
        // Depth-first over the stabilizer chain, folding one transversal element per level into
        // curnode. At the trivial group the product is handed to the action, so the action runs
        // once for each combination, group order times in all.
        if (group.isTrivial()) {
            action.act(curnode);
        } else {
            Transversal transversal = group.transversal();
            PermGroup stabilizer = group.stabilizer();
            int degree = group.degree();
            // Only points below degree that lie in the orbit are visited.
            for (int i = 0; i < degree; i++)
                if (transversal.contains(i)) sweep(stabilizer, transversal.map(i, curnode), action);
        }

    }

    /**
     * Compute the elements of a group.
     * <p>
     * Note that in the case of the symmetric group S_10, this amounts to 3628800 elements.
     *
     * @param group a group
     * @param cache the set into which the elements are stored; it is cleared first
     * @return the group elements as a set
     */
    public static Set<Perm> groupElements(PermGroup group, Set<Perm> cache) {
        // Clearing first means the result holds only this group's elements.
        cache.clear();
        sweep(group, Perm.ONE, cache::add);
        return cache;
    }

}
