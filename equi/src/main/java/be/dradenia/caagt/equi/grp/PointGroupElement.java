package be.dradenia.caagt.equi.grp;

import org.ejml.data.DMatrix3x3;
import org.ejml.dense.fixed.CommonOps_DDF3;

/**
 * An orthogonal 3x3 matrix, acting on column vectors. All axes pass through the origin. The names
 * of the rotations tell their axis: {@code ROT_3} and {@code ROT_6} turn about (1,1,1), the
 * {@code G} rotations about z, {@code ROT_D} about (1,-1,0) and {@code ROT_E} about (1,1,0). The
 * last two axes are perpendicular to z and to each other, and {@code ROT_D}'s also to (1,1,1).
 *
 */
public class PointGroupElement {

    /**
     * 3-fold rotation about (1,1,1): it maps x to y, y to z and z to x.
     */
    public static final PointGroupElement ROT_3 = new PointGroupElement(
            0, 0, 1,
            1, 0, 0,
            0, 1, 0);

    /**
     * 6-fold rotation about (1,1,1); its square is {@link #ROT_3}.
     */
    public static final PointGroupElement ROT_6 = new PointGroupElement(
            2 / 3.0, -1 / 3.0, 2 / 3.0,
            2 / 3.0, 2 / 3.0, -1 / 3.0,
            -1 / 3.0, 2 / 3.0, 2 / 3.0);

    /**
     * Half-turn about z.
     */
    public static final PointGroupElement ROT_G2 = new PointGroupElement(
            -1, 0, 0,
            0, -1, 0,
            0, 0, 1);

    /**
     * Quarter-turn about z; its square is {@link #ROT_G2}.
     */
    public static final PointGroupElement ROT_G4 = new PointGroupElement(
            0, -1, 0,
            1, 0, 0,
            0, 0, 1);

    /**
     * Half-turn about (1,-1,0), which is perpendicular to both z and (1,1,1), so it inverts
     * {@link #ROT_3}, {@link #ROT_6} and {@link #ROT_G4}.
     */
    public static final PointGroupElement ROT_D = new PointGroupElement(
            0, -1, 0,
            -1, 0, 0,
            0, 0, -1);

    /**
     * Half-turn about (1,1,0), equal to {@link #ROT_G2} times {@link #ROT_D}.
     */
    public static final PointGroupElement ROT_E = new PointGroupElement(
            0, 1, 0,
            1, 0, 0,
            0, 0, -1);

    /**
     * Minus the identity, the inversion.
     */
    public static final PointGroupElement MINUS_ONE = new PointGroupElement(
            -1, 0, 0,
            0, -1, 0,
            0, 0, -1);

    /**
     * The matrix, acting on column vectors.
     */
    final DMatrix3x3 matrix;

    private PointGroupElement(DMatrix3x3 matrix) {
        this.matrix = matrix;
    }

    /**
     * Takes the entries row by row.
     */
    private PointGroupElement(double a11, double a12, double a13,
                              double a21, double a22, double a23,
                              double a31, double a32, double a33) {
        this(new DMatrix3x3(a11, a12, a13, a21, a22, a23, a31, a32, a33));
    }

    /**
     * @return the negated element: the product of this element and the inversion
     */
    public PointGroupElement minus() {
        DMatrix3x3 result = new DMatrix3x3(matrix);
        CommonOps_DDF3.changeSign(result);
        return new PointGroupElement(result);
    }
}
