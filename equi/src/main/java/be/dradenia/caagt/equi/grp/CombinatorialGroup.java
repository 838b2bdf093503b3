package be.dradenia.caagt.equi.grp;

/**
 * A finite group acting by permutations of a fixed degree. getPointGroups gives its geometric
 * realisations as point groups.
 */
public interface CombinatorialGroup {

    /**
     * @return number of elements in this group
     */
    public int getOrder();

    /**
     *
     * @return degree of the permutations underlying this group
     */
    public int getDegree();

    /**
     *
     * @return the subgroups of this group, including the group itself, in no particular order
     */
    public Iterable<CombinatorialGroup> getSubgroups();


    /**
     *
     * @return a list of point groups (in no particular order). It is possible that particular combinatorial group
     * has several possible representations, this is why the list of point  groups is returned.
     */
    public Iterable<CombinedGroup> getPointGroups();

}
