package be.dradenia.caagt.perm;

import java.util.Set;

/**
 * Orbit computations on sets of points.
 */
final class Orbits {

    private Orbits() {
    }

    /**
     * Adds to points every point that the generators reach from them. All points reached must lie
     * below degree; each is enqueued once, so a queue of that length suffices.
     */
    static void extend(PermChain gens, Set<Integer> points, int degree) {
        int[] queue = new int[degree];
        int first = 0;
        int last = 0;
        for (int p : points)
            queue[last++] = p;
        while (last > first) {
            int a = queue[first++];
            for (PermChain iter = gens; iter != null; iter = iter.next) {
                int newa = iter.first.image(a);
                if (points.add(newa)) queue[last++] = newa;
            }
        }
    }
}
