package be.dradenia.caagt.equi.undoredo;

/**
 * Interface exposing some information about the action.
 */
public interface Info {
    /**
     * Coordinate rows recorded with the action, returned together with an accuracy value.
     */
    double[][] getCoordinates();
    double getAccuracy();
}
