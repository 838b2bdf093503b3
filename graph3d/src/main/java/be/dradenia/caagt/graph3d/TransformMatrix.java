package be.dradenia.caagt.graph3d;

import javafx.scene.transform.Affine;

/**
 * A linear transform of 3D space.
 */
public class TransformMatrix extends Affine {

    /**
     * The uniform scaling by the given factor.
     */
    public TransformMatrix(double scale) {
        super(scale, 0, 0, 0, 0, scale, 0, 0, 0, 0, scale, 0);
    }

}
