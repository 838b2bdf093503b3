/*
 * Logging handler that puts each accepted record at the front of an observable list backing a log
 * table, and brings a given window to the front when a record reaches the popup level. Level,
 * popup level, filter and formatter are read once from LogManager properties keyed by the class
 * name, with fallbacks when they are absent or invalid. Publishing is moved onto the FX thread,
 * and after close records are dropped. The two cell value factories turn a record into the level
 * and message column text, the message using this handler's formatter.
 */
package be.dradenia.caagt.fxlogwindow;

import java.lang.reflect.Constructor;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.stage.Stage;
import javafx.util.Callback;

public class LoggingHandler extends Handler {
    private ObservableList<LogRecord> model;
    private Stage window;
    private boolean closed;
    private Level popupLevel;

    public LoggingHandler(ObservableList<LogRecord> model, Stage window) {
        this.window = window;
        this.model = model;
        this.closed = false;
        final LogManager manager = LogManager.getLogManager();
        final String cname = getClass().getName();
        // For example be.dradenia.caagt.fxlogwindow.LoggingHandler.level=FINE sets FINE; a missing
        // or unparseable value falls back to INFO.
        setLevel(toLevel(manager.getProperty(cname +".level"), Level.INFO));
        setPopupLevel(toLevel(manager.getProperty(cname +".popupLevel"), Level.WARNING));
        setFilter(toFilter(manager.getProperty(cname +".filter")));
        setFormatter(toFormatter(manager.getProperty(cname +".formatter")));
    }
    private Level toLevel(String value, Level defaultLevel) {
        if (value == null) {
            return defaultLevel;
        }
        try {
            return Level.parse(value.trim());
        } catch (IllegalArgumentException ex) {
            return defaultLevel;
        }
    }
    private Filter toFilter(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The value must name a class with a public no-argument constructor; any failure,
            // including a class that is not a Filter, leaves the handler with no filter.
            Class<?> clz = Class.forName(value);
            Constructor ctr = clz.getConstructor();
            return (Filter) ctr.newInstance();
        } catch (Exception ex) {
            return null;
        }
    }
    private Formatter toFormatter(String value) {
        if (value == null) {
            // SimpleFormatter is the fallback both when the property is unset and when the class
            // can't be built, so the message column always has a formatter to call.
            return new SimpleFormatter();
        }
        try {
            Class<?> clz = Class.forName(value);
            Constructor ctr = clz.getConstructor();
            return (Formatter)ctr.newInstance();
        } catch (Exception ex) {
            return new SimpleFormatter();
        }
    }

    public Level getPopupLevel() {
        return popupLevel;
    }
    public final void setPopupLevel(Level popupLevel) {
        this.popupLevel = popupLevel;
    }
    private void drawAttention() {
        if (window != null) {
            window.show();
            window.toFront();
        }
    }
    @Override
    public void publish(LogRecord record) {
        // The list backs the table and the window is shown, so both are touched on the FX thread
        // alone.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> publish(record));
            return;
        }
        if (!closed) {
            // Checks the handler's level as well as its filter.
            if (!isLoggable(record)) {
                return;
            }
            // Index 0 keeps the newest record at the top of the table.
            model.add(0, record);
            // Compared by intValue: with the default WARNING popup level, a SEVERE (1000) record
            // shows the window and an INFO (800) one does not.
            if (record.getLevel().intValue() >= popupLevel.intValue()) {
                drawAttention();
            }
        }
    }

    @Override
    public void flush() {
        // No need for that
    }

    @Override
    public void close() {
        this.closed = true;
    }

    public Callback<TableColumn.CellDataFeatures<LogRecord,String>,ObservableValue<String>> getLevelCellValueFactory() {
        return (TableColumn.CellDataFeatures<LogRecord,String> features) -> new SimpleStringProperty(features.getValue().getLevel().getLocalizedName());
    }
    public Callback<TableColumn.CellDataFeatures<LogRecord,String>,ObservableValue<String>> getMessageCellValueFactory() {
        return (TableColumn.CellDataFeatures<LogRecord,String> features) -> new SimpleStringProperty(getFormatter().formatMessage(features.getValue()));
    }
}
