package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;
import java.util.Collections;

/**
 * Double alternating group of order 24: a subgroup isomorphic to Alt(4) together with a central
 * involution. In terms of point groups, this corresponds to {@code Th}.
 *
 */
public class DoubleAlt4 extends AbstractCombinatorialGroup {

    /**
     * An element of order 6 in this group, its cube is the central involution.
     */
    private Perm g3i;
    /**
     * An element of order 2 in the Alt(4) part of this group.
     */
    private Perm g2;

    /**
     *
     * @param degree degree of the permutations g3i and g2
     * @param g3i an element of order 6 whose cube is the central involution
     * @param g2 an involution in the Alt(4) part
     */
    public DoubleAlt4(int degree, Perm g3i, Perm g2) {
        super(24, degree);
        this.g3i = g3i;
        this.g2 = g2;
    }

    @Override
    public String toString() {
        return "2Alt(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // This is the central involution, by the contract on g3i.
        Perm i = g3i.pow(3);
        // As in DoubleSym4, this equals g3i^4, of order 3.
        Perm g3 = g3i.mul(i);
        // Together with g2 this spans the Klein four-group of Alt(4), as in Alt4.
        Perm g2star = g2.conj(g3);
        // The three Squared2 are the Klein four-group, one containing i and one made with factors
        // of i. The trivial subgroup is not listed.
        return Arrays.asList(
                this,
                new Alt4(degree, g3, g2),
                new Cubed2(degree, g2, g2star, i),
                new Z6(degree, g3i),
                new Squared2(degree, g2, g2star),
                new Squared2(degree, g2, i),
                new Squared2(degree, g2.mul(i), g2star.mul(i)),
                new Z3(degree, g3),
                new Z2(degree, g2),
                new Z2(degree, i),
                new Z2(degree, g2.mul(i)));
    }

    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // There is only one realisation: g3i as the negated 3-fold rotation, so that its cube i
        // is the inversion, and g2 as a 2-fold rotation, giving Th of order 24.
        return Collections.singleton(
                new CombinedGroup(
                        "Th",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3i, PointGroupElement.ROT_3.minus()),
                                new ExtendedPerm(g2, PointGroupElement.ROT_G2))));
    }
}
