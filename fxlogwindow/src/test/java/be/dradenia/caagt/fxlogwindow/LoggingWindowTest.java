/*
 * Drives LoggingWindow on the FX thread through onFx. It checks that records appear newest first
 * in the table, that a record at the popup level shows the window, that a record logged on another
 * thread still arrives, and that the details button opens the exception dialog for a record with a
 * throwable. After each test, LoggingHandler instances on the root logger are removed, so records
 * from later tests do not reach earlier windows.
 */
package be.dradenia.caagt.fxlogwindow;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoggingWindowTest {

    private static final Logger LOGGER = Logger.getLogger(LoggingWindowTest.class.getName());

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> { });
        // Without this, hiding the last window would end the toolkit, and later tests would have
        // no FX thread.
        Platform.setImplicitExit(false);
    }

    @AfterEach
    void removeHandlers() throws Exception {
        onFx(() -> {
            Logger root = Logger.getLogger("");
            for (Handler h : root.getHandlers())
                if (h instanceof LoggingHandler) root.removeHandler(h);
            return null;
        });
    }

    /**
     * This runs call on the FX thread and blocks until it ends. Assertion failures inside come
     * back wrapped by get(), so they still fail the test.
     */
    private static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get();
    }

    @SuppressWarnings("unchecked")
    private static TableView<LogRecord> table(LoggingWindow window) {
        // The lookup uses the fx:id tableView, and the cast is unchecked.
        return (TableView<LogRecord>) window.getScene().lookup("#tableView");
    }

    @Test
    void recordsStandNewestFirstAndWarningsShowTheWindow() throws Exception {
        LoggingWindow shown = onFx(() -> {
            LoggingWindow window = new LoggingWindow("Test log");
            // Logged on the FX thread itself, the records are in the table at once, so the next
            // assertions need no waiting.
            LOGGER.info("first");
            LOGGER.log(Level.INFO, "second {0}", 2);
            // INFO is below the default popup level, so the window stays hidden.
            assertFalse(window.isShowing());
            TableView<LogRecord> table = table(window);
            assertEquals(2, table.getItems().size());
            // Row 0 is the newest record, and its message has the {0} parameter filled in.
            assertEquals(Level.INFO.getLocalizedName(), table.getColumns().get(0).getCellData(0));
            assertEquals("second 2", table.getColumns().get(1).getCellData(0));
            assertEquals("first", table.getColumns().get(1).getCellData(1));
            LOGGER.warning("third");
            // WARNING reaches the default popup level and shows the window.
            assertTrue(window.isShowing());
            window.hide();
            return window;
        });
        // Logged from this thread, the record is handed on to the FX thread.
        LOGGER.warning("fourth");
        onFx(() -> {
            // This task is queued after the warning was logged, so it finds the fourth record at
            // the top.
            assertEquals("fourth", table(shown).getColumns().get(1).getCellData(0));
            assertTrue(shown.isShowing());
            shown.hide();
            return null;
        });
    }

    @Test
    void detailsButtonOpensTheDialogForARecordWithAThrowable() throws Exception {
        LoggingWindow window = onFx(() -> {
            LoggingWindow w = new LoggingWindow("Test log");
            // Newest first, this record is row 1 and plain is row 0.
            LOGGER.log(Level.INFO, "broken", new IllegalStateException("cause of it"));
            LOGGER.info("plain");
            return w;
        });
        Button button = (Button) window.getScene().lookup("#button");
        onFx(() -> {
            table(window).getSelectionModel().select(0);
            // A record without a throwable leaves the details button disabled.
            assertTrue(button.isDisabled());
            table(window).getSelectionModel().select(1);
            assertFalse(button.isDisabled());
            return null;
        });
        // The dialog blocks in a nested event loop; the next task runs inside that loop.
        Platform.runLater(button::fire);
        // This task runs inside the dialog's nested loop while the dialog is open.
        Window dialog = onFx(() -> {
            Window d = Window.getWindows().stream().filter(w -> w instanceof LoggingExceptionDialog).findFirst()
                    .get();
            assertTrue(d.isShowing());
            assertEquals("broken", ((Label) d.getScene().lookup("#label")).getText());
            String trace = ((TextArea) d.getScene().lookup("#textArea")).getText();
            assertTrue(trace.startsWith("java.lang.IllegalStateException: cause of it"));
            assertTrue(trace.contains("LoggingWindowTest.java"));
            ((Button) d.getScene().getRoot().getChildrenUnmodifiable().get(2)).fire();
            return d;
        });
        assertFalse(onFx(dialog::isShowing));
    }

    @Test
    void settingsComeFromTheLogManagerConfiguration() throws Exception {
        // The property key is the handler's class name followed by popupLevel.
        String config = "be.dradenia.caagt.fxlogwindow.LoggingHandler.popupLevel = SEVERE\n";
        // readConfiguration replaces the whole LogManager configuration with this single property.
        LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(config.getBytes()));
        try {
            onFx(() -> {
                LoggingWindow window = new LoggingWindow("Test log");
                LOGGER.warning("listed");
                assertEquals(1, table(window).getItems().size());
                // WARNING is now below SEVERE, so the record is listed but the window stays
                // hidden.
                assertFalse(window.isShowing());
                LOGGER.severe("shown");
                assertTrue(window.isShowing());
                window.hide();
                return null;
            });
        } finally {
            // Reloading the default configuration restores the default popup level for the other
            // tests.
            LogManager.getLogManager().readConfiguration();
        }
    }
}
