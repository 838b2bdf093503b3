package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

/**
 * Double symmetric group of order 48: a subgroup isomorphic to Sym(4) together with a central
 * involution. In terms of point groups, this corresponds to {@code Oh}.
 *
 */
public class DoubleSym4 extends AbstractCombinatorialGroup {

    /**
     * An element of order 6 in this group, its cube is the central involution.
     */
    private Perm g3i;
    /**
     * A 4-cycle in this group.
     */
    private Perm g4;

    /**
     *
     * @param degree degree of the permutations g3i and g4
     * @param g3i an element of order 6 whose cube is the central involution
     * @param g4 an element of order 4
     */
    public DoubleSym4(int degree, Perm g3i, Perm g4) {
        super(48, degree);
        this.g3i = g3i;
        this.g4 = g4;
    }


    @Override
    public String toString() {
        return "2Sym(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // This is the central involution, by the contract on g3i.
        Perm i = g3i.pow(3);
        // Since i = g3i^3 commutes with g3i, this equals g3i^4, which has order 6/gcd(4,6) = 3.
        Perm g3 = g3i.mul(i);
        // i is central of order 2, so g4i still has order 4 and its square is g2.
        Perm g4i = g4.mul(i);
        Perm g2 = g4.mul(g4);
        // Together with g2 this spans a Klein four-group, as in Sym4.
        Perm g2star = g2.conj(g3);
        Perm r = g4i.mul(g2star);
        // ri is handed to Z2, Sym3 and Dih4 as an involution.
        Perm ri = r.mul(i);
        // Entries of the same type use generators that differ by factors of i, such as the three
        // Dih4 and six Squared2. The trivial subgroup is not listed.
        return Arrays.asList(
                this,
                new Sym4(degree, g3, g4),
                new DoubleAlt4(degree, g3i, g2),
                new DoubleDihedral(degree, g4, i, g2star),
                new Dih6(degree, g3i, r),
                new Alt4(degree, g3, g2),
                new DoubleCyclic(degree, g4, i),
                new Dih4(degree, g4, ri),
                new Dih4(degree, g4i, ri),
                new Dih4(degree, g4, r),
                new Cubed2(degree, g2, g2star, i),
                new Cubed2(degree, g2, r, i),
                new Sym3(degree, g3, ri),
                new Z6(degree, g3.mul(i)),
                new Squared2(degree, g2, g2star),
                new Squared2(degree, g2, g2star.mul(i)),
                new Squared2(degree, g2, i),
                new Squared2(degree, g2, ri),
                new Squared2(degree, g2.mul(i), ri),
                new Squared2(degree, r, i),
                new Z4(degree, g4),
                new Z3(degree, g3),
                new Z2(degree, g2),
                new Z2(degree, g2.mul(i)),
                new Z2(degree, ri),
                new Z2(degree, i)
        );
    }

    /**
     * @return two representations as {@code Oh}, differing in the sign attached to {@code g4}
     */
    @Override
    public Iterable<CombinedGroup> getPointGroups() {

        // g3i maps to the negated 3-fold rotation, so its cube i maps to minus identity, the
        // inversion. Only the sign on g4 varies between the two.
        return Arrays.asList(
                new CombinedGroup(
                        "Oh",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3i, PointGroupElement.ROT_3.minus()),
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4))),
                new CombinedGroup(
                        "Oh",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3i, PointGroupElement.ROT_3.minus()),
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus())))
        );
    }
}
