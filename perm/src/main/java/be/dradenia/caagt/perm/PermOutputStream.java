package be.dradenia.caagt.perm;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A PermOutputStream provides means for writing Perms and PermGroups to a tightly compressed binary format. The extent of a
 * Perm is written first in a variable-length encoding, followed by its image array, stored as an array of Bytes, Chars, or
 * Integers, depending on the extent.
 */
public class PermOutputStream extends DataOutputStream {

    /**
     * Construct a PermOutputStream which writes to an OutputStream.
     * 
     * @param os OutputStream to which the output will be sent.
     */
    public PermOutputStream(OutputStream os) {
        super(os);
    }

    /**
     * Writes p to the underlying stream (using the most compressive format possible)
     * 
     * @param p Perm to write.
     * @throws IOException if an error occurs while writing.
     */
    public void writePerm(Perm p) throws IOException {

        int i;

        if (p == null) {
            writeByte(255);
            return;
        }

        // Uses the shortest header that fits. Below 128 it is one byte. Below 2^14 it is a char
        // with the top bit set. Below 2^21 it is byte 110xxxxx holding bits 16 to 20, then the low
        // 16 bits as a char. Below 2^28 it is an int with top nibble 1110. Otherwise it is byte
        // 240 then the int. Example: 300 is written as 0x812C.
        if (p.extent < 128) writeByte(p.extent);
        else if (p.extent < 16384) {
            writeChar(p.extent | 32768); // set MSB
        } else if (p.extent < 2097152) { // 2^21
            writeByte(192 | p.extent >> 16); // 110x xxxx
            writeChar(p.extent);
        } else if (p.extent < 268435456) {// 2^28
            writeInt(0xe0000000 | p.extent); // add format 1110 0000 to first byte of int
        } else { // set first byte to format
            writeByte(240);
            writeInt(p.extent);
        }

        // Image values are below the extent, so they fit the chosen width. writeByte and writeChar
        // keep only the low 8 and 16 bits.
        if (p.extent < 256) for (i = 0; i < p.extent; i++)
            writeByte(p.image[i]);
        else if (p.extent < 65536) for (i = 0; i < p.extent; i++)
            writeChar(p.image[i]);
        else for (i = 0; i < p.extent; i++)
            writeInt(p.image[i]);

    }

    /**
     * Writes a PermGroup to the underlying stream. First its generators are written, followed by a null marker (255=11111111b). Then,
     * the first base point b0 of grp is inserted, followed by the base point b1 of the stabilizer stabilizer(grp,b0), followed by the
     * base of stabilizer(stabilizer(grp,b0),b1), etc...
     * 
     * @param grp PermGroup to write.
     * @throws IOException if an error occurs while writing.
     */
    public void writePermGroup(PermGroup grp) throws IOException {

        // Generators are written in chain order, so each stabilizer's generators form a suffix.
        // PermInputStream relies on this to rebuild the chain.
        for (Perm g : grp.generators())
            writePerm(g);

        writePerm(null); // end marker

        // Base points follow, outermost first. A trivial group writes only the marker.
        while (!grp.isTrivial()) {
            writeInt(grp.basePoint());
            grp = grp.stabilizer();
        }
    }
}
