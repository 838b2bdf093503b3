package be.dradenia.caagt.perm;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Utility class for Perm file I/O.
 * 
 */
public class PermIO {

    /**
     * Static methods only; no instances.
     */
    private PermIO() {
    }

    /**
     * Loads a PermGroup from file.
     * 
     * @param groupfile the file from which to read a PermGroup
     * @return the PermGroup read with file groupfile
     */
    public static PermGroup loadPermGroup(File groupfile) {
        // Open failures, read failures and format errors all surface as a RuntimeException
        // wrapping the IOException.
        try {
            return loadPermGroup(new FileInputStream(groupfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading group", e);
        }
    }

    public static PermGroup loadPermGroup(String groupfile) {
        try {
            return loadPermGroup(new FileInputStream(groupfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading group", e);
        }
    }

    public static PermGroup loadPermGroup(Class<?> cls, String resource) {
        try {
            // getResourceAsStream returns null for a missing resource. It is reported here rather
            // than as an I/O error.
            InputStream in = cls.getResourceAsStream(resource);
            if (in == null) throw new RuntimeException("Resource '" + resource + "' not found");
            return loadPermGroup(in);
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading group", e);
        }
    }

    private static PermGroup loadPermGroup(InputStream input) throws IOException {
        // Closing the PermInputStream also closes the file or resource stream beneath it.
        try (PermInputStream permin = new PermInputStream(input)) {
            return permin.readPermGroup();
        }
    }

    /**
     * Stores a PermGroup in a file. The file is opened for writing.
     * 
     * @param grp the PermGroup to save
     * @param groupfile the file in which the PermGroup is to be stored
     */
    public static void savePermGroup(PermGroup grp, File groupfile) {
        try {
            // FileOutputStream truncates an existing file before the group is written.
            savePermGroup(grp, new FileOutputStream(groupfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving group", e);
        }
    }

    public static void savePermGroup(PermGroup grp, String groupfile) {
        try {
            savePermGroup(grp, new FileOutputStream(groupfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving group", e);
        }
    }

    private static void savePermGroup(PermGroup grp, OutputStream output) throws IOException {
        try (PermOutputStream permout = new PermOutputStream(output)) {
            permout.writePermGroup(grp);
        }
    }

    /**
     * 
     * Loads a list of Perm from a binary permutation file.
     * 
     * @param permfile the file from which to read a list of permutations
     * @param list the list to which the permutations are added
     * @return the list containing the permutations read from file permfile
     */
    public static List<Perm> loadPermList(File permfile, List<Perm> list) {
        // Permutations are appended to the given list, and that same list is returned. Entries
        // already in it are kept.
        try {
            loadPermList(new FileInputStream(permfile), list);
            return list;
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading list of permutations", e);
        }
    }

    public static List<Perm> loadPermList(String permfile, List<Perm> list) {
        try {
            loadPermList(new FileInputStream(permfile), list);
            return list;
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading list of permutations", e);
        }
    }

    public static List<Perm> loadPermList(Class<?> cls, String resource, List<Perm> list) {
        try {
            InputStream in = cls.getResourceAsStream(resource);
            if (in == null) throw new RuntimeException("Resource '" + resource + "' not found");
            loadPermList(in, list);
            return list;
        } catch (IOException e) {
            throw new RuntimeException("I/O error while loading  of permutations", e);
        }
    }

    private static void loadPermList(InputStream input, List<Perm> list) throws IOException {
        Perm p;

        // The format is a bare sequence of permutations with no count or terminator. An
        // EOFException at the first byte of a permutation ends the list normally. A stream cut
        // inside a permutation becomes a PermIOFormatException instead. A null marker byte adds a
        // null entry.
        try (PermInputStream permin = new PermInputStream(input)) {
            while (true) {
                p = permin.readPerm();
                list.add(p);
            }
        } catch (EOFException e) {
        }

    }

    /**
     * 
     * Stores a list of Perm in a binary permutation file. The file is opened for writing
     * 
     * @param permlist the list of permutations to save
     * @param permfile the file in which the permutations are to be stored
     */
    public static void savePermList(List<Perm> permlist, File permfile) {
        try {
            savePermList(permlist, new FileOutputStream(permfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving list of permutations", e);
        }
    }

    public static void savePermList(List<Perm> permlist, String permfile) {
        try {
            savePermList(permlist, new FileOutputStream(permfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving list of permutations", e);
        }
    }

    /**
     * Permutations are written back to back without a terminator, as loadPermList expects. A null
     * element is written as the null marker.
     */
    private static void savePermList(List<Perm> permlist, OutputStream output) throws IOException {
        try (PermOutputStream permout = new PermOutputStream(output)) {
            for (Perm p : permlist)
                permout.writePerm(p);
        }
    }

    /**
     * 
     * Stores the given permutations in a binary permutation file. The file is opened for writing.
     * 
     * @param perms the permutations to save
     * @param permfile the file in which the permutations are to be stored
     */
    public static void savePerms(Iterable<Perm> perms, File permfile) {
        try {
            savePerms(perms, new FileOutputStream(permfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving list of permutations", e);
        }
    }

    public static void savePerms(Iterable<Perm> perms, String permfile) {
        try {
            savePerms(perms, new FileOutputStream(permfile));
        } catch (IOException e) {
            throw new RuntimeException("I/O error while saving list of permutations", e);
        }
    }

    /**
     * Same format as savePermList, for any Iterable.
     */
    private static void savePerms(Iterable<Perm> perms, OutputStream output) throws IOException {
        try (PermOutputStream permout = new PermOutputStream(output)) {
            for (Perm p : perms)
                permout.writePerm(p);
        }
    }

}
