/*
 * Records which points lie in the orbit of a base point as a boolean array indexed by point, with
 * a separate count of marked points. The create methods follow one generator's cycle or run a
 * breadth-first search over several generators, marking each point reached. Queries, arrays, the
 * iterator and toString all scan that array in increasing point order, and the iterator relies on
 * size matching the count of true entries.
 */
package be.dradenia.caagt.perm;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Orbit implements Iterable<Integer> {

    private int bp;
    private int size;
    private boolean[] points;

    Orbit(int bp, boolean[] points, int size) {
        this.bp = bp;
        this.points = points;
        this.size = size;
    }

    public static Orbit create(int bp) {
        boolean[] points = new boolean[bp + 1];
        points[bp] = true;
        return new Orbit(bp, points, 1);
    }

    public static Orbit create(int bp, Perm gen) {
        int extent = gen.extent();
        if (bp >= extent) {
            return create(bp);
        }
        // A generator whose extent is at most bp is taken to fix bp, so the orbit is just bp.
        boolean[] points = new boolean[extent];
        int a = bp;
        int size = 0;

        // If gen maps 2 to 5, 5 to 0 and 0 to 2, points 2, 5 and 0 are marked and size ends at 3.
        do {
            points[a] = true;
            a = gen.image(a);
            size++;
        } while (a != bp);

        return new Orbit(bp, points, size);
    }

    public static Orbit create(int bp, Iterable<Perm> gens) {
        int minsize = bp + 1;
        for (Perm g : gens) {
            int extent = g.extent();
            if (extent > minsize) {
                minsize = extent;
            }
        }
        // Sizing to bp+1 and every generator extent keeps each image index in range; each point is
        // queued at most once, so the queue needs no more slots.
        boolean[] points = new boolean[minsize];

        points[bp] = true;
        int size = 1;
        int[] queue = new int[minsize];
        queue[0] = bp;
        int first = 0;
        int last = 1;

        while (last > first) {
            int a = queue[first++];
            // gens is iterated once per dequeued point, so it must be re-iterable.
            for (Perm g : gens) {
                int newa = g.image(a);
                if (!points[newa]) {
                    points[newa] = true;
                    size++;
                    queue[last++] = newa;
                }
            }
        }

        return new Orbit(bp, points, size);
    }

    public static Orbit create(int bp, Perm... gens) {
        return create(bp, Arrays.asList(gens));
    }

    public int basePoint() {
        return bp;
    }

    public boolean isEmpty() {
        return false;
    }

    public int size() {
        return size;
    }

    public int[] toArray() {
        int[] result = new int[size];
        int i = 0;
        for (int j = 0; j < points.length; ++j) {
            if (points[j]) {
                result[i++] = j;
            }
        }
        return result;
    }

    /**
     * Reuses a when it is long enough, leaving entries past size untouched; otherwise a new array
     * is returned.
     */
    public int[] toArray(int[] a) {
        if (a.length < size) {
            a = new int[size];
        }
        int i = 0;
        for (int j = 0; j < points.length; ++j) {
            if (points[j]) {
                a[i++] = j;
            }
        }
        return a;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Orbit) {
            Orbit other = (Orbit) obj;
            // Base points are not compared, so the same point set reached from different base
            // points counts as equal.
            if (other.size != size) {
                return false;
            }
            int l = points.length;
            if (l > other.points.length) {
                l = other.points.length;
            } // Remaining values are necessarily false!
            for (int j = 0; j < l; ++j) {
                if (points[j] != other.points[j]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the marked indices, so array length does not matter and equal orbits hash alike;
        // {0, 2, 5} gives 7.
        int result = 0;
        for (int i = 0; i < points.length; ++i) {
            if (points[i]) {
                result += i;
            }
        }
        return result;
    }

    public boolean contains(int point) {
        return point >= 0 && point < points.length && points[point];
    }

    @Override
    public Iterator<Integer> iterator() {
        return new PointIterator();
    }

    @Override
    public String toString() {
        String s = "[";
        for (int i = 0; i < points.length; ++i) {
            if (points[i]) {
                s += i + ",";
            }
        }
        return s.substring(0, s.length() - 1) + "]";
    }

    private class PointIterator implements Iterator<Integer> {

        private int current = -1;
        private int processed = 0;

        @Override
        public boolean hasNext() {
            return processed < size;
        }

        @Override
        public Integer next() {
            if (processed == size) {
                throw new NoSuchElementException();
            }
            // processed < size guarantees another marked point lies ahead.
            while (true) {
                ++current;
                if (points[current]) {
                    break;
                }
            }
            ++processed;
            return current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Orbits are read-only");
        }
    }
    
}
