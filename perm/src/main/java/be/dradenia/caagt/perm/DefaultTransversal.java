/*
 * Holds, for a base point bp and the orbit of bp under some generators, one permutation per orbit
 * point in an array indexed by point, with null for points outside the orbit. The static create
 * methods fill it either by following one generator's cycle or by a breadth-first search over a
 * generator array or chain, deriving each new point's entry from the entry of the point it was
 * reached from via invMul. Lookups return the stored entry, its inverse, or a product of either
 * with a given permutation. The iterator depends on size equalling the number of non-null entries.
 */
package be.dradenia.caagt.perm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class DefaultTransversal implements Transversal {

    private int bp;
    private int size;
    /**
     * Non-null exactly at orbit points; the length covers bp+1 and every extent of the generators
     * used to build it.
     */
    private Perm[] invmap;

    private DefaultTransversal(int bp, Perm[] invmap, int size) {
        this.bp = bp;
        this.invmap = invmap;
        this.size = size;
    }

    /**
     * One-point orbit: only bp, with the identity, in an array of length bp+1.
     */
    public static DefaultTransversal create(int bp) {
        Perm[] invmap = new Perm[bp + 1];
        invmap[bp] = Perm.ONE;
        return new DefaultTransversal(bp, invmap, 1);
    }

    public static DefaultTransversal create(int bp, Perm gen) {
        int extent = gen.extent();
        // A generator whose extent is at most bp is taken to fix bp, so the orbit is just bp.
        if (bp >= extent) {
            return create(bp);
        }
        Perm[] invmap = new Perm[extent];
        int a = bp;
        Perm tp = Perm.ONE;
        int size = 0;

        // Walks gen's cycle through bp, storing the current entry and then extending it with
        // invMul; if gen maps 2 to 5, 5 to 0 and 0 to 2, entries are set for 2, 5 and 0 and size
        // ends at 3.
        do {
            invmap[a] = tp;
            a = gen.image(a);
            tp = gen.invMul(tp);
            size++;
        } while (a != bp);

        return new DefaultTransversal(bp, invmap, size);
    }

    public static DefaultTransversal create(int bp, Perm[] gens) {
        // Sizing to bp+1 and every generator extent keeps each image index in range.
        int minsize = bp + 1;
        for (Perm g : gens) {
            int extent = g.extent();
            if (extent > minsize) {
                minsize = extent;
            }
        }
        Perm[] invmap = new Perm[minsize];

        invmap[bp] = Perm.ONE;
        int size = 1;
        // Each orbit point is queued at most once, so minsize slots suffice.
        int[] queue = new int[minsize];
        queue[0] = bp;
        int first = 0;
        int last = 1;

        while (last > first) {
            int a = queue[first++];
            Perm tp = invmap[a];
            for (Perm g : gens) {
                int newa = g.image(a);
                if (invmap[newa] == null) {
                    // Only the first path that reaches a point sets its entry, so the stored
                    // representatives depend on generator order.
                    invmap[newa] = g.invMul(tp);
                    size++;
                    queue[last++] = newa;
                }
            }
        }

        return new DefaultTransversal(bp, invmap, size);
    }

    /**
     * Prepending reverses the iteration order, so the search can store different representatives
     * than the array overload; an empty iterable gives just bp.
     */
    public static DefaultTransversal create(int bp, Iterable<Perm> gens) {
        PermChain chain = null;
        int minsize = bp + 1;
        for (Perm g : gens) {
            chain = new PermChain(g, chain);
            int extent = g.extent();
            if (extent > minsize) {
                minsize = extent;
            }
        }
        return create(bp, chain, minsize);
    }

    static DefaultTransversal create(int bp, PermChain gens) {
        int minsize = bp + 1;
        PermChain g = gens;
        while (g != null) {
            int extent = g.first.extent();
            if (extent > minsize) {
                minsize = extent;
            }
            g = g.next;
        }
        return create(bp, gens, minsize);
    }

    /**
     * Same breadth-first search as the array overload; minsize must be at least bp+1 and every
     * chain member's extent.
     */
    static DefaultTransversal create(int bp, PermChain gens, int minsize) {
        Perm[] invmap = new Perm[minsize];
        invmap[bp] = Perm.ONE;
        int size = 1;
        int[] queue = new int[minsize];
        queue[0] = bp;
        int first = 0;
        int last = 1;

        while (last > first) {
            int a = queue[first++];
            Perm tp = invmap[a];
            PermChain iter = gens;
            while (iter != null) {
                int newa = iter.first.image(a);
                if (invmap[newa] == null) {
                    invmap[newa] = iter.first.invMul(tp);
                    size++;
                    queue[last++] = newa;
                }
                iter = iter.next;
            }
        }

        return new DefaultTransversal(bp, invmap, size);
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
    public Orbit toOrbit() {
        // The new Orbit keeps this array and the same size.
        boolean[] points = new boolean[invmap.length];
        for (int i = 0; i < invmap.length; ++i) {
            points[i] = (invmap[i] != null);
        }
        return new Orbit(bp, points, size);
    }

    @Override
    public boolean contains(int point) {
        return point >= 0 && point < invmap.length && invmap[point] != null;
    }

    @Override
    public boolean containsAll(Iterable<Integer> points) {
        for (int point : points) {
            if (point < 0 || point >= invmap.length || invmap[point] == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Perm map(int point) {
        // Negative, out-of-range and non-orbit points all give null, as in the other lookups.
        if (point < 0 || point >= invmap.length || invmap[point] == null) {
            return null;
        }
        return invmap[point].inv();
    }

    @Override
    public Perm map(int point, Perm fact) {
        if (point < 0 || point >= invmap.length || invmap[point] == null) {
            return null;
        }
        return invmap[point].invMul(fact);
    }

    @Override
    public Perm invMap(int point) {
        if (point < 0 || point >= invmap.length || invmap[point] == null) {
            return null;
        }
        return invmap[point];
    }

    @Override
    public Perm invMap(Perm fact, int point) {
        if (point < 0 || point >= invmap.length || invmap[point] == null) {
            return null;
        }
        return fact.mul(invmap[point]);
    }

    @Override
    public Perm reduce(Perm perm) {
        // Null when perm sends bp outside the stored orbit; otherwise perm is right-multiplied by
        // the entry stored for that image.
        int p = perm.image(bp);
        if (p >= invmap.length || invmap[p] == null) {
            return null;
        }
        return perm.mul(invmap[p]);
    }

    public int maxExtent() {
        // Returns 0 if every stored entry has extent 0.
        int maxextent = 0;
        for (Perm perm : invmap) {
            if (perm != null) {
                int extent = perm.extent();
                if (extent > maxextent) {
                    maxextent = extent;
                }
            }
        }
        return maxextent;
    }

    @Override
    public Iterator<Perm> iterator() {
        return new PermIterator();
    }

    @Override
    public String toString() {
        // Lists the stored entries, not their inverses; the substring drops the trailing comma.
        String s = "[";
        for (Perm img : invmap) {
            if (img != null) {
                s += img + ",";
            }
        }
        return s.substring(0, s.length() - 1) + "]";
    }

    /**
     * Yields inverses of the entries in increasing point order; hasNext counts against size rather
     * than scanning.
     */
    private class PermIterator implements Iterator<Perm> {

        private int current = -1;
        private int processed = 0;

        @Override
        public boolean hasNext() {
            return processed < size;
        }

        @Override
        public Perm next() {
            if (processed == size) {
                throw new NoSuchElementException();
            }
            // processed < size guarantees another non-null entry lies ahead.
            while (true) {
                ++current;
                if (invmap[current] != null) {
                    break;
                }
            }
            ++processed;
            return invmap[current].inv();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Transversals are read-only");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DefaultTransversal) {
            DefaultTransversal other = (DefaultTransversal) obj;
            // Arrays.equals also needs equal lengths, so the same orbit held in arrays of
            // different length compares unequal.
            return bp == other.bp && Arrays.equals(invmap, other.invmap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null slots are skipped and each entry is weighted by i+1; arrays that equals accepts
        // give equal sums.
        int hash = bp;
        for (int i = 0; i < invmap.length; i++) {
            if (invmap[i] != null) {
                hash += (i + 1) * invmap[i].hashCode();
            }
        }
        return hash;
    }

}
