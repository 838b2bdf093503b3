/*
 * Checks that groups and lists of permutations survive a round trip through files, that
 * PermInputStream reads the byte format and refuses malformed input, and that MeatAxeInputStream
 * reads files in that format. Byte streams are built by hand so that each test controls every
 * header and image byte.
 */
package be.dradenia.caagt.perm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PermIOTest {

    @TempDir
    Path dir;

    /**
     * Each int keeps only its low 8 bits, so values up to 255 give any byte.
     */
    private static PermInputStream in(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            b[i] = (byte) bytes[i];
        return new PermInputStream(new ByteArrayInputStream(b));
    }

    @Test
    void groupsAndListsSurviveTheirFiles() {
        PermGroup g = Generate.groupGeneratedBy(new Perm[] { new Perm(new int[] { 1, 2, 3, 4, 5, 0 }), Perm.create(0, 3) });
        File file = dir.resolve("group.bin").toFile();
        PermIO.savePermGroup(g, file);
        PermGroup loaded = PermIO.loadPermGroup(file);
        assertEquals(g, loaded);
        assertEquals(g.order(), loaded.order());
        assertEquals(g.generators(), loaded.generators());

        String name = dir.resolve("trivial.bin").toString();
        PermIO.savePermGroup(PermGroup.TRIVIAL_GROUP, name);
        assertTrue(PermIO.loadPermGroup(name).isTrivial());

        // The null entry and the identity must both come back as they were, in their places.
        List<Perm> perms = Arrays.asList(Perm.create(2, 5), null, Perm.ONE);
        PermIO.savePermList(perms, file);
        assertEquals(perms, PermIO.loadPermList(file, new ArrayList<>()));
        PermIO.savePerms(perms, name);
        // Lists written by savePerms are read back with the same loadPermList.
        assertEquals(perms, PermIO.loadPermList(name, new ArrayList<>()));
    }

    @Test
    void extent300UsesTheTwoByteHeader() throws IOException {
        int[] image = new int[300];
        // Reversing 300 points leaves none fixed at the end (image[299] is 0), so the extent stays
        // 300.
        for (int i = 0; i < 300; i++)
            image[i] = 299 - i;
        Perm p = new Perm(image);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PermOutputStream out = new PermOutputStream(bytes)) {
            out.writePerm(p);
        }
        byte[] b = bytes.toByteArray();
        // Two header bytes followed by two bytes for each of the 300 images.
        assertEquals(2 + 600, b.length);
        // 300 is 0x012C: the asserted first byte is its high byte 0x01 with the top bit 0x80 set,
        // and the second is its low byte 0x2C.
        assertEquals(0x81, b[0] & 255);
        assertEquals(0x2C, b[1] & 255);
        assertEquals(p, new PermInputStream(new ByteArrayInputStream(b)).readPerm());
    }

    @Test
    void malformedStreamsAreRefused() throws IOException {
        // Extent 3 with images 2, 1, 0: point 1 is fixed but not last, so the extent stays minimal
        // and the result is (0 2).
        assertEquals(Perm.create(0, 2), in(3, 2, 1, 0).readPerm());
        // Cut inside the image array.
        assertThrows(PermIOFormatException.class, () -> in(3, 2, 1).readPerm());
        // Extent 3 with point 2 fixed is not minimal.
        assertThrows(PermIOFormatException.class, () -> in(3, 1, 0, 2).readPerm());
        // Not a permutation.
        assertThrows(PermIOFormatException.class, () -> in(3, 1, 1, 0).readPerm());
        // A missing file must surface as an unchecked exception.
        assertThrows(RuntimeException.class, () -> PermIO.loadPermGroup(dir.resolve("missing").toFile()));
    }

    /**
     * Writes a 32-bit int low byte first; write keeps only the low 8 bits of each shift.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++)
            out.write(value >> (8 * i));
    }

    @Test
    void meatAxeFiles() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header is -1, degree 4 and count 2, twelve bytes in all.
        writeInt(out, -1);
        writeInt(out, 4);
        writeInt(out, 2);
        // Each image takes eight bytes, its value and then a zero int; the images count from 1, so
        // 2, 3, 4, 1 is read as 1, 2, 3, 0.
        for (int image : new int[] { 2, 3, 4, 1, 2, 1, 3, 4 }) {
            writeInt(out, image);
            writeInt(out, 0);
        }
        // A buffer of 18 bytes holds only 2 of the 4 bytes that follow the first image.
        MeatAxeInputStream in = new MeatAxeInputStream(
                new BufferedInputStream(new ByteArrayInputStream(out.toByteArray()), 18));
        assertEquals(4, in.getDegree());
        assertEquals(2, in.getCount());
        assertEquals(new Perm(new int[] { 1, 2, 3, 0 }), in.readPerm());
        assertEquals(Perm.create(0, 1), in.readPerm());

        byte[] header = out.toByteArray();
        // Clearing the lowest byte turns the leading -1 into -256, so the header no longer
        // matches.
        header[0] = 0;
        assertThrows(PermIOFormatException.class, () -> new MeatAxeInputStream(new ByteArrayInputStream(header)));
    }
}
