/*
 * Base for output streams that encode an EmbeddedPlanarGraph onto a wrapped byte stream;
 * subclasses define the format in writeGraph.
 */
package be.dradenia.caagt.equi.io;

import be.dradenia.caagt.equi.EmbeddedPlanarGraph;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class GraphOutputStream extends FilterOutputStream {

    protected GraphOutputStream(OutputStream out) {
        super(out);
    }

    public abstract void writeGraph(EmbeddedPlanarGraph graph) throws IOException;
    
}
