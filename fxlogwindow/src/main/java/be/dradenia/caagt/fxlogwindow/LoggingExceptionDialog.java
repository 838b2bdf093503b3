/*
 * Modal, undecorated window that shows one log record's message and stack trace, shared by the
 * whole application through a single instance. The constructor loads the panel layout and keeps
 * its controller, so showAndWait can hand the record to that controller before blocking until the
 * window is hidden.
 */
package be.dradenia.caagt.fxlogwindow;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class LoggingExceptionDialog extends Stage {
    private LoggingExceptionPanelCompanion companion;
    public LoggingExceptionDialog() {
        super(StageStyle.UNDECORATED);
        initModality(Modality.APPLICATION_MODAL);
        
        // Create the dialog panel
        try {
            FXMLLoader loader = new FXMLLoader(LoggingExceptionDialog.class.getResource("LoggingExceptionPanel.fxml"));
            Parent root = loader.load();
            companion = loader.getController();
            setScene(new Scene(root));
        } catch (IOException ex) {
            Logger.getLogger("be.dradenia.caagt.fxlogwindow").log(Level.SEVERE, "Could not create logging details window", ex);
        }
    }
    
    /**
     * Created when the class is initialized, and a Stage must be built on the FX thread, so this
     * class must first be touched on that thread once the toolkit has started.
     */
    private static LoggingExceptionDialog INSTANCE = new LoggingExceptionDialog();
    
    private void showAndWaitAux(LogRecord logRecord) {
        companion.setLogRecord(logRecord);
        showAndWait();
    }
    
    public static void showAndWait(LogRecord logRecord) {
        INSTANCE.showAndWaitAux(logRecord);
    }
}
