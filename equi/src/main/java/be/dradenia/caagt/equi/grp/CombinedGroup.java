package be.dradenia.caagt.equi.grp;

import java.util.List;

/**
 * One geometric realisation of a combinatorial group as a point group: each generator of the
 * combinatorial group is paired with the orthogonal matrix it maps to.
 *
 */
public class CombinedGroup {

    /**
     * Schoenflies symbol of the point group, such as {@code D4h}.
     */
    final String name;

    /**
     * Number of elements in the group.
     */
    final int order;

    /**
     * Degree of the permutations of the generators.
     */
    final int degree;

    /**
     * The generators of the combinatorial group, in constructor order, each with its image.
     */
    final List<ExtendedPerm> generators;

    public CombinedGroup(String name, int order, int degree, List<ExtendedPerm> generators) {
        this.name = name;
        this.order = order;
        this.degree = degree;
        this.generators = generators;
    }

    @Override
    public String toString() {
        return name;
    }
}
