/*
 * Reads permutations from a binary stream of 32-bit little-endian ints: the constructor checks a
 * header of -1, a positive degree and a non-negative count, then each readPerm reads degree
 * images. count is only reported, so callers decide how many permutations to read.
 */
package be.dradenia.caagt.perm;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MeatAxeInputStream extends FilterInputStream {

    private int degree;
    private int count;

    public int getDegree() {
        return degree;
    }

    public int getCount() {
        return count;
    }

    private int readInt() throws IOException {
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        int b4 = in.read();
        // read returns -1 at end of stream, so a negative OR means the int was cut short.
        if ((b1 | b2 | b3 | b4) < 0) {
            throw new EOFException();
        }
        return (b4 << 24) + (b3 << 16) + (b2 << 8) + b1;
    }

    public MeatAxeInputStream(InputStream in) throws IOException {
        super(in);
        int header = readInt();
        if (header != -1) {
            throw new PermIOFormatException("Incorrect MeatAxe header");
        }
        degree = readInt();
        count = readInt();
        if (degree <= 0 || count < 0) {
            throw new PermIOFormatException("Incorrect MeatAxe header");
        }
    }

    public Perm readPerm() throws IOException {
        int[] array = new int[degree];
        for (int i = 0; i < degree; ++i) {
            // Stored values are shifted down by one into 0-based images.
            array[i] = readInt() - 1;
            // The four bytes after each image are skipped; skipNBytes throws EOFException if the
            // stream ends first.
            in.skipNBytes(4);
        }
        if (Perm.isValidImageArray(array)) {
            return new Perm(array);
        } else {
            throw new PermIOFormatException("Format error in permutation: invalid image array");
        }
    }

}
