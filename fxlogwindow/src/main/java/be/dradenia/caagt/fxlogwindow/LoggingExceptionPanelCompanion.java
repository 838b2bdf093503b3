/*
 * FXML controller for the exception details panel: setLogRecord fills the label and text area from
 * a record, and doClose hides whichever window holds the panel.
 */
package be.dradenia.caagt.fxlogwindow;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.LogRecord;

import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

public class LoggingExceptionPanelCompanion {
    public Label label;
    public TextArea textArea;
    
    public void doClose() {
        textArea.getScene().getWindow().hide();
    }
    
    public void setLogRecord(LogRecord logRecord) {
        label.setText(logRecord.getMessage());
        Throwable exception = logRecord.getThrown();
        if (exception == null) {
            textArea.setText(null);
        } else {
            // printStackTrace writes through the PrintWriter into a string buffer, giving the full
            // trace as text.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            textArea.setText(sw.toString());
        }
    }
}
