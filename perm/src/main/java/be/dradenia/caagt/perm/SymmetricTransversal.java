/*
 * Gives the transversal of S_n over the point n - 1. Every point from 0 to n - 1 is in the orbit,
 * and the representative for point i is Perm.create(i, n - 1), which swaps i and n - 1 as the
 * comments on invMap and map state. Only the base point is stored, so each call builds its
 * representative afresh.
 */
package be.dradenia.caagt.perm;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SymmetricTransversal implements Transversal {

    private int bp;

    private SymmetricTransversal(int n) {
        this.bp = n - 1; // point is n-1 for S_n
    }

    public static SymmetricTransversal create(int n) {
        return new SymmetricTransversal(n);
    }

    @Override
    public int basePoint() {
        return bp;
    }

    @Override
    public int size() {
        return bp + 1; // bp+1 = n
    }

    @Override
    public boolean contains(int i) {
        // Any point from 0 to bp lies in the orbit; for n = 4 that is 0 to 3, matching size() = 4.
        return i >= 0 && i <= bp;
    }

    @Override
    public Orbit toOrbit() {
        boolean[] present = new boolean[bp + 1];
        for (int i = 0; i <= bp; i++)
            present[i] = true;
        return new Orbit(bp, present, bp + 1);
    }

    @Override
    public boolean containsAll(Iterable<Integer> is) {
        for (int i : is)
            if (i < 0 || i > bp) return false;
        return true;
    }

    @Override
    public Perm invMap(int i) {
        if (i < 0 || i > bp) return null;
        return Perm.create(i, bp); // swap i and bp
    }

    @Override
    public Perm invMap(Perm p, int i) {
        if (i < 0 || i > bp) return null;
        return p.mul(Perm.create(i, bp));
    }

    @Override
    public Perm reduce(Perm p) {
        int image = p.image(bp);
        // If p sends bp to a smaller point, multiplying by that swap brings it back; for example,
        // with bp = 3 and p.image(3) = 1 the factor swaps 1 and 3. An image equal to bp needs no
        // factor, and a larger one lies outside the orbit, so null is returned.
        if (image < bp) return p.mul(Perm.create(image, bp));
        else if (image == bp) return p;
        else return null;
    }

    @Override
    public Perm map(int i) {
        if (i < 0 || i > bp) return null;
        return Perm.create(i, bp); // swap i and bp
    }

    @Override
    public Perm map(int i, Perm p) {
        if (i < 0 || i > bp) return null;
        // This applies the swap of i and bp through leftMul instead of building it with
        // Perm.create.
        return p.leftMul(i, bp);
    }

    @Override
    public Iterator<Perm> iterator() {
        return new PermIterator();
    }

    private class PermIterator implements Iterator<Perm> {

        private int nmemb = 0;

        @Override
        public boolean hasNext() {
            return nmemb <= bp;
        }

        @Override
        public Perm next() {
            if (nmemb > bp) throw new NoSuchElementException();
            nmemb++;
            // It yields one swap for each point 0 to bp, which makes as many as size().
            return Perm.create(nmemb - 1, bp);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Transversals are read-only");
        }

    }
}
