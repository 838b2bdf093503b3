package be.dradenia.caagt.equi.main;

import be.dradenia.caagt.fxlogwindow.LoggingWindow;
import be.dradenia.caagt.graph3d.Node3D;

import java.util.logging.Logger;

import javafx.application.Application;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The program Equi: a main window with the 3D view, and a log window that gathers the records of
 * every logger.
 */
public class Equi extends Application {

	private static final Logger LOGGER = Logger.getLogger(Equi.class.getName());

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		new LoggingWindow("Equi log").show();

		// The depth buffer lets the 3D view draw nearer shapes over farther ones.
		Scene scene = new Scene(new Node3D(), 800, 600, true);
		scene.setCamera(new PerspectiveCamera());
		stage.setTitle("Equi");
		stage.setScene(scene);
		stage.show();
		LOGGER.info("Equi has started");
	}
}
