/*
 * Starts the JavaFX toolkit and runs Equi.start on the FX thread through a FutureTask. From the
 * windows then open, it checks that the stage titled Equi shows a Node3D and that the Equi log
 * table holds the startup message.
 */
package be.dradenia.caagt.equi.main;

import static org.junit.jupiter.api.Assertions.*;

import be.dradenia.caagt.graph3d.Node3D;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class EquiTest {

    @Test
    @SuppressWarnings("unchecked")
    void startOpensTheViewAndTheLogWindow() throws Exception {
        // Platform.startup throws IllegalStateException if the toolkit was already started in this
        // JVM.
        Platform.startup(() -> { });
        FutureTask<List<Window>> task = new FutureTask<>(() -> {
            new Equi().start(new Stage());
            // The window list is copied on the FX thread, while start has just run there.
            return List.copyOf(Window.getWindows());
        });
        Platform.runLater(task);
        List<Stage> stages = task.get().stream().map(w -> (Stage) w).collect(Collectors.toList());

        Stage main = stages.stream().filter(s -> s.getTitle().equals("Equi")).findFirst().get();
        assertInstanceOf(Node3D.class, main.getScene().getRoot());
        Stage log = stages.stream().filter(s -> s.getTitle().equals("Equi log")).findFirst().get();
        TableView<LogRecord> table = (TableView<LogRecord>) log.getScene().lookup("#tableView");
        assertTrue(table.getItems().stream().anyMatch(r -> r.getMessage().equals("Equi has started")));
    }
}
