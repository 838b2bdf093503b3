package be.dradenia.caagt.graph3d;

import javafx.scene.Group;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;
import javafx.scene.transform.Affine;

/**
 * JavaFX node that holds a 3D drawing, centred in the node and drawn with a static transform.
 * Scrolling anywhere over the node zooms the drawing: as a Pane it picks on its bounds, not only
 * where a shape is drawn.
 */
public class Node3D extends Pane {

    private final Affine staticTransform = new Affine();

    public Node3D() {
        Group content = new Group();
        content.translateXProperty().bind(widthProperty().divide(2));
        content.translateYProperty().bind(heightProperty().divide(2));
        content.getTransforms().add(staticTransform);
        getChildren().add(content);
        addEventHandler(ScrollEvent.SCROLL, new ZoomHandler3D(this));
    }

    /**
     * Composes the given transform into the static transform, applied after it.
     */
    public void adjustStaticTransform(TransformMatrix transform) {
        staticTransform.prepend(transform);
    }

}
