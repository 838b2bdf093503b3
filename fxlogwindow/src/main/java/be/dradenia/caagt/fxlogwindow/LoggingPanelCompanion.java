/*
 * FXML controller for the log panel, built with the handler and list before loading so the FXML
 * fields can be injected into it; initialize then binds the columns to the handler's cell value
 * factories, shows the list in the table and hooks the details button to the table's selection.
 */
package be.dradenia.caagt.fxlogwindow;

import java.util.logging.LogRecord;

import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class LoggingPanelCompanion {
    public TableView<LogRecord> tableView;
    public TableColumn<LogRecord,String> levelColumn, messageColumn;
    private LoggingHandler handler;
    private ObservableList<LogRecord> model;
    
    public LoggingDetailsButton button;
    
    public LoggingPanelCompanion(LoggingHandler handler, ObservableList<LogRecord> model) {
        this.handler = handler;
        this.model = model;
    }
    
    public void initialize() {
        levelColumn.setCellValueFactory(handler.getLevelCellValueFactory());
        messageColumn.setCellValueFactory(handler.getMessageCellValueFactory());
        tableView.setItems(model);
        
        button.initialize(model, tableView.getSelectionModel());
    }
    
    public void showDetails() {
        
    }
}
