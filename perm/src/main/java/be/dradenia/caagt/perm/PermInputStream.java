package be.dradenia.caagt.perm;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A PermInputStream provides means for reading Perms and PermGroups from a tightly
 * compressed binary format. The extent of a Perm is stored first in a variable-length encoding,
 * followed by its image array, stored as an array of Bytes, Chars, or Integers,
 * depending on the extent.
 */
public class PermInputStream extends DataInputStream {

    /**
     * Construct a PermInputStream which reads from an InputStream.
     * 
     * @param in the InputStream from which the PermInputStream is supposed to read.
     */

    public PermInputStream(InputStream in) {
        super(in);
    }

    /**
     * Reads a Perm from the underlying stream.
     * 
     * @return the next Perm in the underlying stream, or null if a null marker was read.
     * @throws IOException if an error occurs while reading.
     */

    public Perm readPerm() throws IOException {
        int e, i;
        int[] image;

        // This read sits outside the try, so end of stream here stays a plain EOFException.
        // loadPermList relies on that to detect the end of the list.
        e = readByte() & 255; // have to be careful if in signed or unsigned mode
        if (e == 255) return null; // null is signaled as 1111 1111 = 255
        try {

            // Header formats are 0xxxxxxx for the extent itself, 10xxxxxx plus a byte, 110xxxxx
            // plus a char, 1110xxxx plus a byte and a char, 1111xxxx plus an int, and 255 for
            // null. Longer prefixes are tested first because they also match the shorter ones.
            // Example: 0x81 0x2C gives (1 << 8) | 44 = 300.
            if ((e & 240) == 240) // format 1111 0000 to indicate int
                e = readInt();
            else if ((e & 224) == 224) { // format 1110 xxxx in e, followed by a byte and a char
                e = ((e & 15) << 24) | ((readByte() & 255) << 16) | readChar();
            } else if ((e & 192) == 192) { // format 110x xxxx in e and xxxx xxxx xxxx xxxx in
                                           // c
                int c = readChar();
                e = ((e & 31) << 16) | c;
            } else if ((e & 128) == 128) { // char format: 10xx xxxx in e and xxxx xxxx in c
                e = ((e & 63) << 8) | (readByte() & 255); // make sure MSB is 0
            }

            image = new int[e];

            if (e == 0) return Perm.ONE; // identity is represented by empty array

            // Element width follows the extent, not the header format: bytes below 256, chars
            // below 65536, ints otherwise, exactly as PermOutputStream writes them.
            if (e < 256) for (i = 0; i < e; i++)
                image[i] = readByte() & 255;
            else if (e < 65536) for (i = 0; i < e; i++)
                image[i] = readChar();
            else for (i = 0; i < e; i++)
                image[i] = readInt();

            // A fixed last point means the stored extent is not the minimal one, and this is
            // rejected.
            if (image[e - 1] == e - 1) throw new PermIOFormatException("Format error in permutation: incorrect extent");

            if (!Perm.isValidImageArray(image)) throw new PermIOFormatException(
                    "Format error in permutation: invalid image array");

            return new Perm(image, e);

        } catch (EOFException ex) {
            throw new PermIOFormatException("Premature end of stream while reading permutation data");
        }
    }

    /**
     * Reads a PermGroup from the underlying stream. The underlying stream contains the generators, terminated by a null
     * marker, followed by the base points. The group is then constructed recursively, reading one base point per level.
     * 
     * @return the PermGroup represented by the next data in the underlying stream.
     * @throws IOException if an error occurs while reading.
     */

    public PermGroup readPermGroup() throws IOException {

        // Generators are read up to the null marker. A stream that starts with the marker is the
        // trivial group and carries no base points.
        Perm p = readPerm();
        if (p == null) return PermGroup.TRIVIAL_GROUP;

        List<Perm> perm = new ArrayList<Perm>();

        do {
            perm.add(p);
            p = readPerm();
        } while (p != null);

        PermChain chain = PermChain.create(perm);

        return readPermGroupAux(chain);
    }

    /**
     * Reads one base point per level, outermost first. It stops when the generator suffix is empty
     * or every generator in it is the identity.
     */
    private PermGroup readPermGroupAux(PermChain chain) throws IOException {

        if (chain == null) return PermGroup.TRIVIAL_GROUP;
        int extent = Utils.extent(0, chain);
        if (extent == 0) return PermGroup.TRIVIAL_GROUP;

        int bp = readInt();
        Transversal tr;
        if (extent >= Generate.getLargeGroupLimit()) tr = SchreierTransversal.create(bp, chain);
        else tr = DefaultTransversal.create(bp, chain);

        // The stabilizer's generators are the suffix starting at the first generator that fixes
        // bp. Passing that same chain object satisfies the shared-suffix check in
        // PermGroup.create.
        PermChain oldchain = chain;
        while (oldchain != null)
            if (oldchain.first.image(bp) == bp) break;
            else oldchain = oldchain.next;

        PermGroup stab = readPermGroupAux(oldchain);

        return PermGroup.create(bp, stab, tr, chain);

    }
}
