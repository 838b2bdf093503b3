package be.dradenia.caagt.equi.grp;

import be.dradenia.caagt.perm.Perm;

/**
 * A permutation paired with the point group element it is realised as.
 *
 */
public class ExtendedPerm {

    /**
     * The permutation.
     */
    final Perm perm;

    /**
     * The orthogonal matrix that realises the permutation.
     */
    final PointGroupElement element;

    public ExtendedPerm(Perm perm, PointGroupElement element) {
        this.perm = perm;
        this.element = element;
    }
}
