package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

/**
 * Dihedral group of the square, order 8. In terms of point groups, this corresponds to
 * D<sub>4</sub>, C<sub>4v</sub> and D<sub>2d</sub>.
 *
 */
public class Dih4 extends AbstractCombinatorialGroup {

    /**
     * An element of order 4 in this group.
     */
    private Perm g4;
    /**
     * An involution in this group that inverts g4 by conjugation.
     */
    private Perm r;

    /**
     *
     * @param degree degree of the permutations g4 and r
     * @param g4 an element of order 4
     * @param r an involution with r*g4*r = g4^-1
     */
    public Dih4(int degree, Perm g4, Perm r) {
        super(8, degree);
        this.g4 = g4;
        this.r = r;
    }

    @Override
    public String toString() {
        return "Dih(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // The square of g4 is central. The involutions outside <g4> fall into two classes, of r
        // and of g4*r, and each spans a Klein four-group with g4^2.
        Perm g2 = g4.mul(g4);
        Perm g4r = g4.mul(r);
        return Arrays.asList(
                this,
                new Z4(degree, g4),
                new Squared2(degree, g2, r),
                new Squared2(degree, g2, g4r),
                new Z2(degree, g2),
                new Z2(degree, r),
                new Z2(degree, g4r));
    }

    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // A quarter-turn for g4 and a half-turn about a perpendicular axis for r give D4. A
        // reflection in a plane through the 4-fold axis for r gives C4v. A 4-fold rotoreflection
        // for g4 gives D2d with either: r is then one of its half-turns or one of its reflections.
        return Arrays.asList(
                new CombinedGroup(
                        "D4",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4),
                                new ExtendedPerm(r, PointGroupElement.ROT_D))),
                new CombinedGroup(
                        "C4v",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4),
                                new ExtendedPerm(r, PointGroupElement.ROT_D.minus()))),
                new CombinedGroup(
                        "D2d",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus()),
                                new ExtendedPerm(r, PointGroupElement.ROT_D))),
                new CombinedGroup(
                        "D2d",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus()),
                                new ExtendedPerm(r, PointGroupElement.ROT_D.minus())))
        );
    }
}
