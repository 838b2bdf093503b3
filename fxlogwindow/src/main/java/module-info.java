/**
 * Exports the log window package and opens it to FXML reflection.
 */
module be.dradenia.caagt.fxlogwindow {
	requires transitive javafx.controls;
	requires javafx.fxml;
	requires transitive java.logging;
	exports be.dradenia.caagt.fxlogwindow;
	opens be.dradenia.caagt.fxlogwindow to javafx.fxml;
}
