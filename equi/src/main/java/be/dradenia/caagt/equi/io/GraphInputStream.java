package be.dradenia.caagt.equi.io;

import be.dradenia.caagt.equi.EmbeddedPlanarGraph;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base for formats that decode an EmbeddedPlanarGraph from the wrapped input stream.
 */
public abstract class GraphInputStream extends FilterInputStream {

    protected GraphInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads a graph from the stream.
     * @throws IOException if an error occurred.
     */
    public abstract EmbeddedPlanarGraph readGraph() throws IOException;
}
