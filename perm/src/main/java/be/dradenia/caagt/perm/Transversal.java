package be.dradenia.caagt.perm;

import java.util.Iterator;

/**
 * <p>
 * A Transversal provides a set of coset representatives for the stabilizer of a basepoint in a group.
 * <p>
 * Transversals are read-only objects: once created they shouldn't be modified anymore.
 */
public interface Transversal extends Iterable<Perm> {

    /**
     * Returns the basepoint of this Transversal.
     *
     * @return the basepoint
     */
    public int basePoint();

    /**
     * Returns the size of this Transversal.
     *
     * @return the number of elements in this Transversal
     */

    public int size();

    /**
     * Determines whether i is a basepoint image for this Transversal.
     *
     * @param i an integer
     * @return true if i is a basepoint image under this Transversal
     */

    public boolean contains(int i);

    /**
     * Determines whether all integers <code>i</code> contained in <code>is</code> are basepoint images for this Transversal.
     *
     * @param is an Iterable of integers.
     * @return true if all i in is are a basepoint images under this Transversal, false otherwise.
     * @see #contains
     */

    public boolean containsAll(Iterable<Integer> is);

    /**
     * Determine the orbit of the base point of this Transversal.
     *
     * @return the orbit of the base point of this Transversal.
     */
    public Orbit toOrbit();

    /**
     * Obtain an element p of this Transversal such that p.image(bp) = i where bp is the base point of this transversal. If no such
     * Perm p exists, this method returns null.
     *
     * @param i the point mapped by p.
     * @return an element X of the Transversal with X(bp) = i
     */
    public Perm invMap(int i);

    /**
     * Obtain an element q p of this Transversal such that q*p.image(bp) = i. If no such Perm p exists, this method returns null.
     * <p>
     * Method useful to compute multiple invMap's.
     *
     * @param p the permutation which is the identity on the orbit of the base point under the stabilizer of this Transversal.
     * @param i the point mapped by the result.
     * @return q*p an element of this Transversal X such that q*p(bp) = i
     */
    public Perm invMap(Perm p, int i);

    /**
     * For a Perm p, we denote by p_t the element of this transversal which is in the same left residue class modulo the
     * stabilizer of the basepoint of this transversal. This method returns the permutation p * p_t. It is used for factoring p
     * over this transversal.
     *
     * @param p the permutation which is to be multipled by element in the same residue class modulo the stabilizer of the
     *        basepoint of this transversal.
     * @return a permutation X = p * p_t where p_t is in the same residue class linked to this transversal
     */

    public Perm reduce(Perm p);

    /**
     * Obtain an element p of this Transversal such that p(bp) = i where bp is the base point of this transversal. If no such
     * Perm p exists, this method returns null.
     *
     * @param i the point for which to find a mapping to the base point under the Transversal
     * @return a permutation p with p(bp) = i, bp is the base point of this transversal
     */

    public Perm map(int i);

    /**
     * Obtain an element q*p of this Transversal such that q*p(bp) = i where bp is the base point of this transversal. If no
     * such Perm p exists, this method returns null.
     *
     * @param i the point for which to find a mapping to the base point under the Transversal.
     * @param p the permutation which is the identity on the orbit of the base point under the stabilizer of this Transversal.
     * @return a permutation q*p such that q*p(bp) = i, where bp is the base point of this transversal
     */

    public Perm map(int i, Perm p);

    /**
     * Returns an iterator over the permutations of this Transversal.
     * <p>
     * No guarantee is made about this order.
     *
     * @return Iterator over permutations.
     */
    public Iterator<Perm> iterator();
}
