/**
 * Requires permutation, 3D graphics, log-window, EJML, JavaFX, logging and preferences modules;
 * exports only the main package.
 */
module be.dradenia.caagt.equi {
	requires be.dradenia.caagt.perm;
	requires be.dradenia.caagt.graph3d;
	requires be.dradenia.caagt.fxlogwindow;
	requires ejml.core;
	requires ejml.ddense;
	requires javafx.controls;
	requires javafx.graphics;
	requires javafx.fxml;
	requires java.logging;
	requires java.prefs;
	exports be.dradenia.caagt.equi.main;
}
