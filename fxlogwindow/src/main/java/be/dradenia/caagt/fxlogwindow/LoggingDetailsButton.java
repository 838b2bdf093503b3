/*
 * Button that opens the exception details dialog for the log record selected in a table, enabled
 * only while the selected record carries a throwable. initialize must be called first: it stores
 * the list and selection model that both the click handler and the selection listener read, and
 * registers the button as both of them.
 */
package be.dradenia.caagt.fxlogwindow;

import java.util.logging.LogRecord;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionModel;

public class LoggingDetailsButton extends Button implements EventHandler<ActionEvent>, InvalidationListener {
    private ObservableList<LogRecord> dataModel;
    private SelectionModel selectionModel;
    
    public void initialize(ObservableList<LogRecord> dataModel, SelectionModel selectionModel) {
        this.dataModel = dataModel;
        this.selectionModel = selectionModel;
        setOnAction(this);
        selectionModel.selectedIndexProperty().addListener(this);
        setDisabled(true);
    }
    
    @Override
    public void handle(ActionEvent event) {
        int i = selectionModel.getSelectedIndex();
        if (i>=0) {
            LoggingExceptionDialog.showAndWait(dataModel.get(i));
        }
    }
    
    @Override
    public void invalidated(Observable observable) {
        int index = selectionModel.getSelectedIndex();
        // Index -1 means nothing is selected; it is tested first so dataModel.get is never reached
        // with it.
        setDisabled((index < 0) || (dataModel.get(index).getThrown() == null));
    }
}
