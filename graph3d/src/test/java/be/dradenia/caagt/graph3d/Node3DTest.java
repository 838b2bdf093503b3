/*
 * Checks that scrolling over a Node3D zooms its drawing and that opposite scrolls cancel out. The
 * toolkit is started once, and the node is then built and scrolled on the JavaFX application
 * thread through a FutureTask, whose get waits for the result and rethrows any failure from that
 * thread.
 */
package be.dradenia.caagt.graph3d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.input.ScrollEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Node3DTest {

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> { });
    }

    private static double scrollAndReadScale(Node3D node, double deltaY) {
        Event.fireEvent(node, new ScrollEvent(ScrollEvent.SCROLL, 5, 5, 5, 5, false, false, false, false, false, false,
                0, deltaY, 0, deltaY, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
        // The first child is the content group; its translation to the node's centre leaves the z
        // scale alone, so Mzz is the zoom built up in the static transform.
        return node.getChildren().get(0).getLocalToParentTransform().getMzz();
    }

    @Test
    void scrollingZoomsTheDrawing() throws Exception {
        FutureTask<double[]> task = new FutureTask<>(() -> {
            Node3D node = new Node3D();
            return new double[] { scrollAndReadScale(node, 40), scrollAndReadScale(node, -40) };
        });
        Platform.runLater(task);
        double[] scales = task.get();
        // A scroll of 40 zooms by 1.1, and a scroll of -40 undoes it, back to 1.0.
        assertEquals(1.1, scales[0], 1e-12);
        assertEquals(1.0, scales[1], 1e-12);
    }
}
