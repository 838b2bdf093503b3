/*
 * Models the order-24 group through a 3-cycle and a 4-cycle fixed at construction, together with
 * the permutation degree. getSubgroups derives further elements from these two and builds one
 * representative per listed subgroup, while getPointGroups gives two point-group realisations.
 */
package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

import java.util.Arrays;

/**
 * The symmetric group on 4 letters with 24 elements.
 * In terms of point groups, this corresponds to O and Td.
 *
 */
public class Sym4 extends AbstractCombinatorialGroup {

    /**
     * A 3-cycle in this group.
     */
    private Perm g3;
    /**
     * A 4-cycle in this group.
     */
    private Perm g4;

    public Sym4(int degree, Perm g3, Perm g4) {
        super(24, degree);
        this.g3 = g3;
        this.g4 = g4;
    }

    @Override
    public String toString() {
        return "Sym(4)";
    }

    @Override
    public Iterable<CombinatorialGroup> getSubgroups() {
        // Squaring the 4-cycle gives an element of order 2, reused by Alt4, both Squared2 entries
        // and a Z2 entry.
        Perm g2 = g4.mul(g4);
        // g2star is g2 conjugated via g3, a second involution that pairs with g2 in the first
        // Squared2.
        Perm g2star = g2.conj(g3);
        // ri is the second generator for Dih4, Sym3, one Squared2 and one Z2.
        Perm ri = g4.mul(g2star);
        return Arrays.asList(
                this,
                new Alt4(degree, g3, g2),
                new Dih4(degree, g4, ri),
                new Sym3(degree, g3, ri),
                new Squared2(degree, g2, g2star),
                new Squared2(degree, g2, ri),
                new Z4(degree, g4),
                new Z3(degree, g3),
                new Z2(degree, g2),
                new Z2(degree, ri)
                );
    }

    @Override
    public Iterable<CombinedGroup> getPointGroups() {
        // Both entries label g3 with ROT_3; only the sign on g4's element separates O from Td.
        return Arrays.asList(
                new CombinedGroup(
                        "O",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3, PointGroupElement.ROT_3),
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4))),
                new CombinedGroup(
                        "Td",
                        order,
                        degree,
                        Arrays.asList(
                                new ExtendedPerm(g3, PointGroupElement.ROT_3),
                                new ExtendedPerm(g4, PointGroupElement.ROT_G4.minus())))
        );
    }


}
