package be.dradenia.caagt.equi;

/**
 * A planar graph together with its embedding, as read and written by the formats in equi.io.
 */
public class EmbeddedPlanarGraph {
}
