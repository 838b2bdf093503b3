/*
 * Window that collects records reaching the root logger into a table. The constructor attaches a
 * handler to the root logger before loading the layout, so records logged while the window exists
 * land in the shared list; the handler shows this window itself when a record reaches its popup
 * level.
 */
package be.dradenia.caagt.fxlogwindow;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class LoggingWindow extends Stage {
    public LoggingWindow(String title) {
        ObservableList<LogRecord> model = FXCollections.observableArrayList();
        
        // Create the handler
        LoggingHandler handler = new LoggingHandler(model, this);
        LogManager.getLogManager().getLogger("").addHandler(handler);
        
        // Create the stage view
        LoggingPanelCompanion companion = new LoggingPanelCompanion(handler, model);
        FXMLLoader loader = new FXMLLoader(LoggingWindow.class.getResource("LoggingPanel.fxml"));
        loader.setController(companion);
        this.setTitle(title);
        try {
            Parent root = loader.load();
            setScene(new Scene(root));
        } catch (IOException e)  {
            // If the layout can't be loaded, the window shows an error label instead and is shown
            // at once, so the failure is visible.
            Label label = new Label("ERROR: Could not create logging window");
            setScene(new Scene(label));
            Logger.getLogger("be.dradenia.caagt.fxlogwindow").log(Level.SEVERE, "Could not create logging window", e);
            this.show();
        }
    }
}
