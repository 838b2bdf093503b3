package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;
import java.util.Collections;

/**
 * Alternating group on 4 letters, order 12. In terms of point groups, this corresponds to T
 * (rotation group of the tetrahedron).
 *
 */
public class Alt4 extends AbstractCombinatorialGroup {

    /**
     * A 3-cycle in this group.
     */
    private Perm g3;
    /**
     * An element of order 2 in this group.
     */
    private Perm g2;

    public Alt4(int degree, Perm g3, Perm g2) {
        super(12, degree);
        this.g3 = g3;
        this.g2 = g2;
    }


    @Override
    public String toString() {
        return "Alt(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // Conjugating g2 by the 3-cycle gives another involution of the normal Klein four-group,
        // so g2 and g2star together generate it as Squared2.
        Perm g2star = g2.conj(g3);


        // Covers subgroups of order 12, 4, 3 and 2. The trivial subgroup is not listed.
        return Arrays.asList(
                this,
                new Squared2(degree, g2, g2star),
                new Z3(degree, g3),
                new Z2(degree, g2));
    }

    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // There is only one realisation: g3 as a 3-fold and g2 as a 2-fold rotation, giving T of
        // order 12.
        return Collections.singleton(
                new CombinedGroup(
                        "T",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3, PointGroupElement.ROT_3),
                                new ExtendedPerm(g2, PointGroupElement.ROT_G2))));
    }


}
