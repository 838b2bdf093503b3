package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

/**
 * Cyclic group of order 4 together with a central involution, Z(4)xZ(2) of order 8. In terms of
 * point groups, this corresponds to C<sub>4h</sub>.
 *
 */
public class DoubleCyclic extends AbstractCombinatorialGroup {

    /**
     * An element of order 4 in this group.
     */
    private Perm g4;
    /**
     * The central involution, not a power of g4.
     */
    private Perm i;

    /**
     *
     * @param degree degree of the permutations g4 and i
     * @param g4 an element of order 4
     * @param i an involution that commutes with g4 and is not a power of it
     */
    public DoubleCyclic(int degree, Perm g4, Perm i) {
        super(8, degree);
        this.g4 = g4;
        this.i = i;
    }

    @Override
    public String toString() {
        return "2Z(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // The group is abelian, so each subgroup is a class of its own. The squares of g4 and
        // g4*i are both g2.
        Perm g2 = g4.mul(g4);
        return Arrays.asList(
                this,
                new Z4(degree, g4),
                new Z4(degree, g4.mul(i)),
                new Squared2(degree, g2, i),
                new Z2(degree, g2),
                new Z2(degree, i),
                new Z2(degree, g2.mul(i)));
    }

    /**
     * @return four representations as {@code C4h}, differing in the signs attached to g4 and i
     */
    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // g4 is a quarter-turn or a 4-fold rotoreflection, and i the inversion or the reflection
        // perpendicular to the 4-fold axis. Either way the image is C4h.
        return Arrays.asList(
                new CombinedGroup(
                        "C4h",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4),
                                new ExtendedPerm(i, PointGroupElement.MINUS_ONE))),
                new CombinedGroup(
                        "C4h",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus()),
                                new ExtendedPerm(i, PointGroupElement.MINUS_ONE))),
                new CombinedGroup(
                        "C4h",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4),
                                new ExtendedPerm(i, PointGroupElement.ROT_G2.minus()))),
                new CombinedGroup(
                        "C4h",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus()),
                                new ExtendedPerm(i, PointGroupElement.ROT_G2.minus())))
        );
    }
}
