package be.dradenia.caagt.perm;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;

/**
 * A permutation group.
 * 
 * PermGroup implements the concept of a stabilizer chain which represents a group by means of a sequence of
 * subgroups G = H_0 &gt; H_1 &gt; ... &gt; H_n. Here, H_n is the trivial group. For each H_i, there's a base point
 * b_i, such that H_j is the point stabilizer of b_i in H_i and thus b_i is - in principle - no longer a member of
 * H_j (j &gt; i).
 * 
 * For each base point b_i, a Transversal has been created. The element of this transversal map b_i to all of its
 * images under H_i.
 */
public class PermGroup {

    /**
     * Stabilizer of bp in this group. The trivial group is its own stabilizer, so any walk down
     * the chain must stop on isTrivial(), not on null.
     */
    private PermGroup stab;

    private Transversal tr;

    /**
     * This level's generators come first. The rest of the chain is the stabilizer's own generator
     * chain object, shared rather than copied.
     */
    private PermChain gens;

    /**
     * Inverses in the same order as gens, with the stabilizer's invgens as the shared suffix.
     */
    private PermChain invgens;

    /**
     * Counts generators at all levels, so it is zero only for the trivial group.
     */
    private int nrofgens;

    private int bp;

    private int depth;

    private int degree;

    static PermGroup create(int bp, PermGroup stab, PermChain gens) {
        return create(bp, stab, DefaultTransversal.create(bp, gens), gens);
    }

    static PermGroup create(int bp, PermGroup stab, Transversal tr, PermChain gens) {
        int nrofstabgens;

        // Generators that move bp come before the first one that fixes it. From that generator on,
        // the chain must be stab's chain, and this is compared by reference.
        PermChain curgen = gens;
        for (nrofstabgens = 0; curgen != null; nrofstabgens++)
            if (curgen.first.image(bp) == bp) break;
            else curgen = curgen.next;
        if (curgen != stab.gens) throw new IllegalArgumentException(
                "List of generators must contain that of stabilizer as a shared suffix");

        // Degree is the largest of bp + 1, the stabilizer's degree and the extents of the new
        // generators.
        int degree = bp + 1;
        if (degree < stab.degree) degree = stab.degree;
        Perm[] stabgens = new Perm[nrofstabgens];
        curgen = gens;
        for (int i = 0; i < nrofstabgens; i++, curgen = curgen.next)
            stabgens[i] = curgen.first;

        PermChain invgens = stab.invgens;
        int e;
        // Walking backwards and prepending keeps the inverses in gens order and leaves
        // stab.invgens as their shared suffix.
        for (int i = nrofstabgens - 1; i >= 0; i--) {
            e = stabgens[i].extent();
            if (e > degree) degree = e;
            invgens = new PermChain(stabgens[i].inv(), invgens);
        }

        return new PermGroup(bp, stab, tr, gens, invgens, nrofstabgens + stab.nrofgens, degree);

    }

    PermGroup(int bp, PermGroup stab, Transversal tr, PermChain gens, PermChain invgens, int nrofgens, int degree) {
        this.bp = bp;
        this.stab = stab;
        this.tr = tr;
        this.gens = gens;
        this.invgens = invgens;
        this.nrofgens = nrofgens;
        this.degree = degree;
        this.depth = stab.depth + 1;
    }

    public static final PermGroup TRIVIAL_GROUP = new PermGroup();

    /**
     * Trivial group: no generators, depth 0, degree 1, base point 0.
     */
    private PermGroup() {
        this.bp = 0;
        this.stab = this;
        this.tr = DefaultTransversal.create(0);
        this.gens = null;
        this.invgens = null;
        this.nrofgens = 0;
        this.degree = 1;
        this.depth = 0;
    }

    public int depth() {
        return depth;
    }

    public int basePoint() {
        return bp;
    }

    public int degree() {
        return degree;
    }

    private static List<Perm> TRIVIAL_LIST = new LinkedList<Perm>();

    public List<Perm> generators() {
        if (gens == null) return TRIVIAL_LIST;
        return gens.toList();
    }

    PermChain generatorChain() {
        return gens;
    }

    public int numberOfGenerators() {
        return nrofgens;
    }

    public boolean isTrivial() {
        return nrofgens == 0;
    }

    public PermGroup stabilizer() {
        return stab;
    }

    public Transversal transversal() {
        return tr;
    }

    /**
     * Builds S_n level by level, with base point n-1 at the top. Example n = 3: generators (0 2)
     * then (0 1), base points 2 then 1, nrofgens 2, degree 3.
     */
    public static PermGroup symmetricGroup(int n) {

        if (n < 2) return TRIVIAL_GROUP;

        PermGroup stab = symmetricGroup(n - 1);

        Perm swap = Perm.create(0, n - 1);
        PermChain gens = new PermChain(swap, stab.gens);

        SymmetricTransversal tr = SymmetricTransversal.create(n);

        // Transpositions are their own inverses, so the generator chain doubles as the inverse
        // chain.
        return new PermGroup(n - 1, stab, tr, gens, gens, n - 1, n);

    }

    /**
     * Determines whether this permutation group acts transitively or not.
     * 
     * @return true if this group is transitive, false otherwise
     */

    public boolean isTransitive() {
        // True when the orbit of the first base point covers every point below degree.
        return tr.size() == degree;
    }

    /**
     * Returns the order of this permutation group as an <code>int</code>.
     * 
     * @return the order of this permutation group
     */
    public int intOrder() {
        // Order is the product of the transversal sizes. int arithmetic wraps silently past
        // Integer.MAX_VALUE, already for S_13 (6227020800); order() has no such limit.
        int ord = tr.size();
        PermGroup g = stab;
        while (!g.isTrivial()) {
            ord *= g.tr.size();
            g = g.stab;
        }

        return ord;

    }

    /**
     * Returns the order of this permutation group as a BigInteger
     * 
     * @return the order of this group as a BigInteger.
     * @see #intOrder
     */
    public BigInteger order() {
        BigInteger ord = BigInteger.valueOf(tr.size());
        PermGroup g = stab;
        while (!g.isTrivial()) {
            ord = ord.multiply(BigInteger.valueOf(g.tr.size()));
            g = g.stab;
        }

        return ord;
    }

    /**
     * Determine whether this group contains the given permutation. This method simply applies "sift", the factoring
     * method of its transversals with given p as argument and checks whether the result is the identity or not.
     * 
     * @param p the permutation to test for membership
     * @return true if <code>p</code> an element of this group, false otherwise
     */
    public boolean contains(Perm p) {
        PermGroup g = this;
        int pos;

        // Sifting: at each level the image of the base point is moved back with the inverse
        // transversal element. A null means that image lies outside the orbit, so p is not a
        // member.
        while (p != null && !g.isTrivial()) {
            pos = p.image(g.tr.basePoint());
            p = g.tr.invMap(p, pos);
            g = g.stab;
        }

        return p != null && p.isIdentity();
    }

    /**
     * Determine whether this group contains the given subgroup.
     * 
     * @param sub the subgroup to test for membership of this group
     * @return true if <code>sub</code> is a subgroup of this group, false otherwise
     */

    public boolean contains(PermGroup sub) {
        // Checking the generators is enough, since they generate sub.
        PermChain gens = sub.gens;
        while (gens != null) {
            if (!contains(gens.first)) return false;
            gens = gens.next;
        }

        return true;
    }

    public boolean equals(Object o) {
        if (o instanceof PermGroup) {
            PermGroup g = (PermGroup) o;
            // For finite groups, equal order plus containment means the groups are equal.
            return g.order().equals(this.order()) && this.contains(g);
        }

        return false;
    }

    public int hashCode() {
        return order().hashCode() + 371 * Utils.extent(0, gens);
    }

    public String toString() {
        return "PermGroup of order " + order() + " generated by " + gens;
    }
}
