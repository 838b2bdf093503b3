/*
 * Keeps a Schreier vector for the orbit of a base point. Entry i holds a generator g whose image
 * of i lies one step nearer the base point, or null if i is outside the orbit; the base point
 * itself holds Perm.ONE. The create methods fill the vector by a breadth-first search over the
 * generators and their inverses. invMap, map, reduce and the iterator rebuild a coset
 * representative by following these links from a point back to the base point, multiplying the
 * generators met on the way.
 */
package be.dradenia.caagt.perm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SchreierTransversal implements Transversal {

    private int bp;
    /**
     * Its length is at least bp + 1, so vector[bp] is a valid index; size counts the non-null
     * entries.
     */
    private Perm[] vector;
    private int size;

    private SchreierTransversal(int bp, Perm[] vector, int size) {
        this.bp = bp;
        this.vector = vector;
        this.size = size;
    }

    public static SchreierTransversal create(int bp) {
        Perm[] vect = new Perm[bp + 1];
        vect[bp] = Perm.ONE;
        return new SchreierTransversal(bp, vect, 1);
    }

    public static SchreierTransversal create(int bp, Perm p) {
        return SchreierTransversal.create(bp, p, p.inv());
    }

    static SchreierTransversal create(int bp, Perm p, Perm invp) {

        int e = p.extent();
        // A permutation whose extent is not above bp fixes bp, so the orbit is just {bp}.
        if (bp >= e) return SchreierTransversal.create(bp);
        Perm[] vect = new Perm[e];
        int nmemb = 1;
        vect[bp] = Perm.ONE;
        // This walks the cycle of bp under invp, and each point on it gets p, which maps that
        // point to the one before it. Example: p maps 0 to 1, 1 to 2 and 2 to 0, with bp = 0; invp
        // gives 2 and then 1, so vector[2] = vector[1] = p and nmemb = 3.
        int imgnr = invp.image(bp);
        while (imgnr != bp) {
            vect[imgnr] = p;
            imgnr = invp.image(imgnr);
            nmemb++;
        }
        return new SchreierTransversal(bp, vect, nmemb);
    }

    public static SchreierTransversal create(int bp, Iterable<Perm> perms) {
        // Starting at bp + 1 makes sure the vector has room for the base point even when every
        // generator fixes it.
        int degree = bp + 1;
        PermChain gens = null, invgens = null;
        for (Perm p : perms) {
            int e = p.extent();
            if (e > degree) degree = e;
            // Prepending to both chains keeps the i-th inverse aligned with the i-th generator, as
            // the search needs.
            gens = new PermChain(p, gens);
            invgens = new PermChain(p.inv(), invgens);
        }
        return create(bp, gens, invgens, degree);
    }

    static SchreierTransversal create(int bp, PermChain gens) {
        int nrofgens = gens.size();
        int degree = bp + 1;

        Perm[] perms = new Perm[nrofgens];
        gens.toArray(perms);

        int e;
        PermChain invgens = null;
        // This runs from the last generator back, so invgens lists the inverses in the same order
        // as gens.
        for (int i = nrofgens - 1; i >= 0; i--) {
            e = perms[i].extent();
            if (e > degree) degree = e;
            invgens = new PermChain(perms[i].inv(), invgens);
        }

        return create(bp, gens, invgens, degree);
    }

    static SchreierTransversal create(int bp, PermChain gens, PermChain invgens, int degree) {
        Perm[] vector = new Perm[degree];

        vector[bp] = Perm.ONE;
        int nrofmembers = 1;

        // Each point is queued once, when its entry first becomes non-null, so a queue of degree
        // slots cannot overflow.
        int[] fifo = new int[degree];
        int first = 0, last = 1;
        fifo[0] = bp;
        int cur;
        PermChain curgen, curinvgen;

        while (last > first) {
            cur = fifo[first++];
            curgen = gens;
            curinvgen = invgens;
            while (curgen != null) {
                // Generator g maps the point it sends to cur onto cur, and cur already links back
                // to bp, so storing g at that point extends the path.
                int imgnr = curinvgen.first.image(cur);
                if (vector[imgnr] == null) {
                    vector[imgnr] = curgen.first;
                    nrofmembers++;
                    fifo[last++] = imgnr;
                }

                curgen = curgen.next;
                curinvgen = curinvgen.next;
            }
        }

        return new SchreierTransversal(bp, vector, nrofmembers);

    }

    @Override
    public int basePoint() {
        return bp;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof SchreierTransversal) {
            SchreierTransversal tf = (SchreierTransversal) o;
            return tf.bp == this.bp && Arrays.equals(this.vector, tf.vector);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = bp;
        for (int i = 0; i < vector.length; i++)
            if (vector[i] != null) {
                result += (1 + i) * vector[i].hashCode();
            }
        return result;
    }

    @Override
    public boolean contains(int i) {
        return i >= 0 && i < vector.length && vector[i] != null;
    }

    @Override
    public boolean containsAll(Iterable<Integer> is) {
        for (int i : is)
            if (i < 0 || i >= this.vector.length || this.vector[i] == null) return false;
        return true;
    }

    @Override
    public Orbit toOrbit() {
        boolean[] present = new boolean[vector.length];
        for (int i = 0; i < vector.length; i++)
            present[i] = (vector[i] != null);
        return new Orbit(bp, present, size);
    }

    @Override
    public Perm invMap(int i) {
        return invMap(Perm.ONE, i);
    }

    @Override
    public Perm invMap(Perm p, int i) {
        // Points outside the vector or with a null entry are not in the orbit and give null.
        if (i < 0 || i >= vector.length || vector[i] == null) return null;
        // Each step multiplies by the stored generator and moves to its image, one step nearer bp.
        // In the cycle example, i = 1 goes 1, 2, 0 and multiplies by p twice.
        while (i != bp) {
            p = p.mul(vector[i]);
            i = vector[i].image(i);
        }
        return p;
    }

    @Override
    public Perm reduce(Perm x) {
        // This starts from the image of the base point under x; a point with no entry is outside
        // the orbit, so null is returned.
        int i = x.image(bp);
        if (i >= vector.length || vector[i] == null) return null;
        while (i != bp) {
            x = x.mul(vector[i]);
            i = vector[i].image(i);
        }
        return x;
    }

    @Override
    public Perm map(int i) {
        return map(i, Perm.ONE);
    }

    @Override
    public Perm map(int i, Perm p) {
        if (i < 0 || i >= vector.length || vector[i] == null) return null;
        while (i != bp) {
            // It follows the same path as invMap, but combines each stored generator through
            // invMul instead of mul.
            p = vector[i].invMul(p);
            i = vector[i].image(i);
        }
        return p;
    }

    @Override
    public Iterator<Perm> iterator() {
        return new PermIterator();
    }

    private class PermIterator implements Iterator<Perm> {

        private int pos = -1;
        private int nmemb = 0;

        @Override
        public boolean hasNext() {
            return nmemb < size;
        }

        @Override
        public Perm next() {
            if (nmemb == size) throw new NoSuchElementException();
            // The scan moves upward to the next non-null entry, so points come in increasing
            // order. The nmemb check in the line above stops it from running past the last one.
            do {
                pos++;
            } while (vector[pos] == null);
            nmemb++;

            int cur = pos;
            // This builds the same product that map(pos) returns.
            Perm value = Perm.ONE;
            while (cur != bp) {
                value = vector[cur].invMul(value);
                cur = vector[cur].image(cur);
            }
            return value;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Transversals are read-only");
        }

    }
}
