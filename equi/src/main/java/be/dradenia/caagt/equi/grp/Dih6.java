package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

import static be.dradenia.caagt.equi.grp.PointGroupElement.ROT_3;
import static be.dradenia.caagt.equi.grp.PointGroupElement.ROT_6;
import static be.dradenia.caagt.equi.grp.PointGroupElement.ROT_D;

/**
 * Dihedral group of the hexagon, order 12. In terms of point groups, this corresponds to
 * D<sub>6</sub>, C<sub>6v</sub>, D<sub>3h</sub> and D<sub>3d</sub>.
 *
 */
public class Dih6 extends AbstractCombinatorialGroup {

    /**
     * An element of order 6 in this group.
     */
    private Perm g6;
    /**
     * An involution in this group that inverts g6 by conjugation.
     */
    private Perm r;

    /**
     *
     * @param degree degree of the permutations g6 and r
     * @param g6 an element of order 6
     * @param r an involution with r*g6*r = g6^-1
     */
    public Dih6(int degree, Perm g6, Perm r) {
        super(12, degree);
        this.g6 = g6;
        this.r = r;
    }

    @Override
    public String toString() {
        return "Dih(6)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // g3 has order 3 and g2 is the central involution. The involutions outside <g6> fall into
        // two classes, of r and of g6*r; each gives a Sym3 with g3.
        Perm g3 = g6.pow(2);
        Perm g2 = g6.pow(3);
        Perm g6r = g6.mul(r);
        return Arrays.asList(
                this,
                new Z6(degree, g6),
                new Sym3(degree, g3, r),
                new Sym3(degree, g3, g6r),
                new Squared2(degree, g2, r),
                new Z3(degree, g3),
                new Z2(degree, g2),
                new Z2(degree, r),
                new Z2(degree, g6r));
    }

    /**
     * Six groups: D6, C6v, D3h twice and D3d twice.
     */
    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        return Arrays.asList(
                // A 6-fold rotation with a half-turn about a perpendicular axis gives D6, with a
                // reflection in a plane through the axis C6v.
                pointGroup("D6", ROT_6, ROT_D),
                pointGroup("C6v", ROT_6, ROT_D.minus()),
                // A 3-fold rotoreflection for g6 gives D3h, with r a half-turn or a reflection.
                pointGroup("D3h", ROT_6.minus(), ROT_D),
                pointGroup("D3h", ROT_6.minus(), ROT_D.minus()),
                // A 6-fold rotoreflection for g6 gives D3d, with r a half-turn or a reflection.
                pointGroup("D3d", ROT_3.minus(), ROT_D),
                pointGroup("D3d", ROT_3.minus(), ROT_D.minus())
        );
    }

    private CombinedGroup pointGroup(String name, PointGroupElement imageOfG6, PointGroupElement imageOfR) {
        return new CombinedGroup(
                name,
                order,
                degree,
                Arrays.asList(
                        new ExtendedPerm(g6, imageOfG6),
                        new ExtendedPerm(r, imageOfR)));
    }
}
