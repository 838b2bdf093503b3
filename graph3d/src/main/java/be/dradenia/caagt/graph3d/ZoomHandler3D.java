/*
 * Turns each vertical scroll into one zoom step on the node: scrolling up passes a factor of 1.1
 * to adjustStaticTransform, scrolling down passes 1/1.1.
 */
package be.dradenia.caagt.graph3d;

import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

class ZoomHandler3D implements EventHandler<ScrollEvent> {

    private final Node3D node;
    private static final double SCALE_DELTA = 1.1;

    public ZoomHandler3D(Node3D node) {
        this.node = node;
    }

    @Override
    public void handle(ScrollEvent event) {
        event.consume();
        // A zero vertical delta is still consumed but leaves the node unchanged.
        if (event.getDeltaY() != 0.0) {
            double scaleFactor = (event.getDeltaY() > 0) ? SCALE_DELTA : 1 / SCALE_DELTA;
            node.adjustStaticTransform(new TransformMatrix(scaleFactor));
        }
    }

}
