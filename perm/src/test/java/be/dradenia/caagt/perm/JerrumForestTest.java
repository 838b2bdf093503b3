/*
 * Checks that a JerrumForest fed permutations keeps generators of a group with the same order as
 * the input and at most degree - 1 of them. Random inputs are tried, together with fixed cases
 * that the random runs might miss.
 */
package be.dradenia.caagt.perm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class JerrumForestTest {

    /**
     * The two groups are compared only by their order; kept is null when the forest kept nothing.
     */
    private static void assertKeepsGroup(int degree, List<Perm> perms) {
        JerrumForest forest = new JerrumForest(degree);
        for (Perm p : perms)
            forest.addPerm(p);
        PermChain kept = forest.getGenerators();
        assertEquals(Generate.groupGeneratedBy(perms).order(), Generate.groupGeneratedBy(kept).order(), perms.toString());
        assertTrue(kept == null || kept.size() <= degree - 1);
    }

    private static Perm perm(int... image) {
        return new Perm(image);
    }

    @Test
    void keepsTheGroupWithAtMostDegreeMinusOneEdges() {
        // The fixed seed makes every run see the same 300 inputs.
        Random random = new Random(42);
        for (int run = 0; run < 300; run++) {
            // Degree is 5, 7 or 9, with 1 to 6 permutations per run.
            int degree = 5 + 2 * random.nextInt(3);
            List<Perm> perms = new ArrayList<>();
            for (int k = 1 + random.nextInt(6); k > 0; k--) {
                List<Integer> image = new ArrayList<>();
                for (int i = 0; i < degree; i++)
                    image.add(i);
                // A few points moved, so that small groups and cycles in the forest both occur.
                Collections.shuffle(image.subList(random.nextInt(degree - 1), degree), random);
                perms.add(new Perm(image.stream().mapToInt(Integer::intValue).toArray()));
            }
            assertKeepsGroup(degree, perms);
        }
    }

    @Test
    void vertexBelowANewRootAndACycleThatOnceLooped() {
        assertKeepsGroup(3, Arrays.asList(Perm.create(0, 1), Perm.create(0, 2)));
        assertKeepsGroup(7, Arrays.asList(
                perm(3, 1, 2, 0, 4, 6, 5),
                perm(2, 5, 0, 4, 6, 3, 1),
                perm(0, 3, 6, 1, 4, 5, 2),
                Perm.create(3, 6),
                perm(0, 5, 3, 4, 1, 2, 6)));
        // An 8-cycle and (0 1) generate S8, so at most 7 of them may be kept.
        assertKeepsGroup(8, Arrays.asList(perm(1, 2, 3, 4, 5, 6, 7, 0), Perm.create(0, 1)));
    }
}
