package be.dradenia.caagt.perm;

/**
 * Helpers shared by the classes of this package.
 */
final class Utils {

    private Utils() {
    }

    /**
     * @return the largest of start and the extents of the permutations in the chain
     */
    static int extent(int start, PermChain chain) {
        for (PermChain c = chain; c != null; c = c.next)
            if (c.first.extent() > start) start = c.first.extent();
        return start;
    }
}
