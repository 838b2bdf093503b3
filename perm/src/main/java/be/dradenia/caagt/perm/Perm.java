package be.dradenia.caagt.perm;

import java.util.Arrays;

/**
 * An immutable permutation of the non-negative integers. Points at or above the extent are fixed,
 * and the extent is minimal: image[extent - 1] != extent - 1. Products run left to right, so
 * p.mul(q) applies p first and then q.
 */
public final class Perm {

    /**
     * The identity, with extent 0.
     */
    public static final Perm ONE = new Perm(new int[0], 0);

    /**
     * Images of the points below the extent. PermOutputStream writes this array as it stands.
     */
    final int[] image;

    final int extent;

    /**
     * The first extent entries of image are used. The caller must pass the minimal extent.
     */
    public Perm(int[] image, int extent) {
        this.image = Arrays.copyOf(image, extent);
        this.extent = extent;
    }

    /**
     * Takes an image array of any length. Trailing fixed points are dropped.
     */
    public Perm(int[] image) {
        this(image, minimalExtent(image));
    }

    private static int minimalExtent(int[] image) {
        int e = image.length;
        while (e > 0 && image[e - 1] == e - 1) e--;
        return e;
    }

    /**
     * The transposition of i and j, or the identity when they are equal.
     */
    public static Perm create(int i, int j) {
        if (i == j) return ONE;
        int[] image = new int[Math.max(i, j) + 1];
        for (int k = 0; k < image.length; k++)
            image[k] = k;
        image[i] = j;
        image[j] = i;
        return new Perm(image, image.length);
    }

    /**
     * Checks that the array maps its indices one to one onto themselves.
     */
    public static boolean isValidImageArray(int[] image) {
        boolean[] seen = new boolean[image.length];
        for (int i : image) {
            if (i < 0 || i >= image.length || seen[i]) return false;
            seen[i] = true;
        }
        return true;
    }

    public int image(int i) {
        return i < extent ? image[i] : i;
    }

    public int extent() {
        return extent;
    }

    public boolean isIdentity() {
        return extent == 0;
    }

    public Perm inv() {
        int[] result = new int[extent];
        for (int i = 0; i < extent; i++)
            result[image[i]] = i;
        return new Perm(result, extent);
    }

    /**
     * @return the product that applies this permutation first and then p
     */
    public Perm mul(Perm p) {
        int[] result = new int[Math.max(extent, p.extent)];
        for (int i = 0; i < result.length; i++)
            result[i] = p.image(image(i));
        return new Perm(result, minimalExtent(result));
    }

    /**
     * @return the inverse of this permutation times p
     */
    public Perm invMul(Perm p) {
        return inv().mul(p);
    }

    /**
     * @return the transposition of i and j times this permutation
     */
    public Perm leftMul(int i, int j) {
        return create(i, j).mul(this);
    }

    /**
     * Square and multiply, for n at least 0.
     */
    public Perm pow(int n) {
        Perm result = ONE;
        Perm square = this;
        while (n > 0) {
            if ((n & 1) == 1) result = result.mul(square);
            square = square.mul(square);
            n >>= 1;
        }
        return result;
    }

    /**
     * @return g^-1 * this * g
     */
    public Perm conj(Perm g) {
        return g.invMul(this).mul(g);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Perm && Arrays.equals(image, ((Perm) o).image);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(image);
    }

    /**
     * Cycle notation without fixed points, such as (0 1 2)(3 4). The identity is ().
     */
    @Override
    public String toString() {
        if (extent == 0) return "()";
        StringBuilder s = new StringBuilder();
        boolean[] done = new boolean[extent];
        for (int i = 0; i < extent; i++) {
            if (done[i] || image[i] == i) continue;
            s.append('(').append(i);
            done[i] = true;
            for (int j = image[i]; j != i; j = image[j]) {
                s.append(' ').append(j);
                done[j] = true;
            }
            s.append(')');
        }
        return s.toString();
    }
}
