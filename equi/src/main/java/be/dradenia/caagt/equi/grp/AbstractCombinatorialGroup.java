package be.dradenia.caagt.equi.grp;

/**
 * Common base of the combinatorial groups: holds the order and the degree, which every group
 * knows from the start.
 *
 */
public abstract class AbstractCombinatorialGroup implements CombinatorialGroup {

    /**
     * Number of elements in this group.
     */
    protected final int order;

    /**
     * Degree of the permutations underlying this group.
     */
    protected final int degree;

    /**
     *
     * @param order number of elements in this group
     * @param degree degree of the permutations underlying this group
     */
    protected AbstractCombinatorialGroup(int order, int degree) {
        this.order = order;
        this.degree = degree;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getDegree() {
        return degree;
    }
}
