package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

/**
 * The symmetric group on 3 letters with 6 elements, or the dihedral group of the triangle.
 * In terms of point groups, this corresponds to D<sub>3</sub> and C<sub>3v</sub>.
 *
 */
public class Sym3 extends AbstractCombinatorialGroup {

    /**
     * An element of order 3 in this group.
     */
    private Perm g3;
    /**
     * An involution in this group that inverts g3 by conjugation.
     */
    private Perm r;

    /**
     *
     * @param degree degree of the permutations g3 and r
     * @param g3 an element of order 3
     * @param r an involution with r*g3*r = g3^-1
     */
    public Sym3(int degree, Perm g3, Perm r) {
        super(6, degree);
        this.g3 = g3;
        this.r = r;
    }

    @Override
    public String toString() {
        return "Sym(3)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // The three involutions are conjugate, so r stands for them all.
        return Arrays.asList(
                this,
                new Z3(degree, g3),
                new Z2(degree, r));
    }

    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // g3 is always the 3-fold rotation. A half-turn about a perpendicular axis for r gives D3.
        // Negated, it is a reflection in a plane through the 3-fold axis, giving C3v.
        return Arrays.asList(
                new CombinedGroup(
                        "D3",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3, PointGroupElement.ROT_3),
                                new ExtendedPerm(r, PointGroupElement.ROT_D))),
                new CombinedGroup(
                        "C3v",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3, PointGroupElement.ROT_3),
                                new ExtendedPerm(r, PointGroupElement.ROT_D.minus())))
        );
    }
}
