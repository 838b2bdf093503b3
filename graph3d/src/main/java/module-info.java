/**
 * Exports the 3D drawing package and passes JavaFX graphics on to every module that reads it.
 */
module be.dradenia.caagt.graph3d {
	requires transitive javafx.graphics;
	exports be.dradenia.caagt.graph3d;
}
