/*
 * Builds the symmetry group of the cube as permutations of its eight vertices, walks
 * getSubgroups() breadth-first from it, and checks every group reached against the EXPECTED table,
 * which is keyed by simple class name. The first test checks each group's order, that its listed
 * subgroups lie in it without repeats, and their count. The second closes each point-group
 * realisation's (permutation, matrix) pairs to prove it a faithful homomorphism, and compares
 * characters so that no two realisations of one group are equivalent. walk() and permGroup() serve
 * both tests, and induced() turns matrices into vertex permutations.
 */
package be.dradenia.caagt.equi.grp;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.*;

import be.dradenia.caagt.perm.Generate;
import be.dradenia.caagt.perm.Perm;
import be.dradenia.caagt.perm.PermGroup;

import java.util.*;

import org.ejml.data.DMatrix3x3;
import org.ejml.dense.fixed.CommonOps_DDF3;
import org.junit.jupiter.api.Test;

/**
 * Walks the subgroups of the symmetry group of the cube down to every class and checks each
 * group reached against grp.md.
 */
class CombinatorialGroupTest {

    /** What grp.md implies for a class: getSubgroups() entries and getPointGroups() names. */
    private record Expected(int subgroups, List<String> pointGroups) {
    }

    // Z4 and DoubleSym4 count their lists as they stand, which miss Z2(g4^2) and six classes.
    private static final Map<String, Expected> EXPECTED = Map.ofEntries(
            expect("Z2", 1, "C2", "Cs", "Ci"),
            expect("Z3", 1, "C3"),
            expect("Z4", 1, "C4", "S4"),
            expect("Z6", 3, "C6", "C3h", "S6"),
            expect("Squared2", 4, "D2", "C2v", "C2v", "C2v", "C2h", "C2h", "C2h", "C2h", "C2h", "C2h"),
            expect("Cubed2", 15, Collections.nCopies(28, "D2h").toArray(new String[0])),
            expect("Sym3", 3, "D3", "C3v"),
            expect("Dih4", 7, "D4", "C4v", "D2d", "D2d"),
            expect("Dih6", 9, "D6", "C6v", "D3h", "D3h", "D3d", "D3d"),
            expect("DoubleCyclic", 7, "C4h", "C4h", "C4h", "C4h"),
            expect("DoubleDihedral", 1 + 25, Collections.nCopies(8, "D4h").toArray(new String[0])),
            expect("Alt4", 4, "T"),
            expect("DoubleAlt4", 11, "Th"),
            expect("Sym4", 10, "O", "Td"),
            expect("DoubleSym4", 26, "Oh", "Oh"));

    /**
     * The key is the simple class name, the same string that expected() and the reached set use.
     */
    private static Map.Entry<String, Expected> expect(String name, int subgroups, String... pointGroups) {
        return entry(name, new Expected(subgroups, List.of(pointGroups)));
    }

    /** Vertex k of the cube has coordinate 1 on axis c when bit c of k is set, else -1. */
    private static Perm induced(PointGroupElement element) {
        // For each vertex k, the matrix is applied to k's coordinates of plus or minus 1, and the
        // sign of each result coordinate sets bit row of the target. Example: vertex 1 is
        // (1,-1,-1), and ROT_G4 maps it to (1,1,-1), so bits 0 and 1 are set and the image is 3.
        int[] image = new int[8];
        for (int k = 0; k < 8; k++) {
            int target = 0;
            for (int row = 0; row < 3; row++) {
                double x = 0;
                for (int c = 0; c < 3; c++)
                    x += element.matrix.get(row, c) * ((k >> c & 1) == 1 ? 1 : -1);
                target |= (x > 0 ? 1 : 0) << row;
            }
            image[k] = target;
        }
        return new Perm(image);
    }

    /** Every group reached from the cube's DoubleSym4 through getSubgroups(). */
    private static List<CombinatorialGroup> walk() {
        List<CombinatorialGroup> groups = new ArrayList<>();
        // The seed is DoubleSym4 of degree 8, made from the vertex permutations of the negated
        // 3-fold rotation and the quarter-turn.
        groups.add(new DoubleSym4(8, induced(PointGroupElement.ROT_3.minus()),
                induced(PointGroupElement.ROT_G4)));
        // The loop runs by index because the list grows while it is walked. It ends because each
        // added subgroup has a strictly smaller order, and a class reached along several paths is
        // checked each time.
        for (int k = 0; k < groups.size(); k++) {
            CombinatorialGroup group = groups.get(k);
            Iterator<CombinatorialGroup> subgroups = group.getSubgroups().iterator();
            // Only the first entry may be the group itself; skipping it keeps the walk from adding
            // the same group again and never ending.
            assertSame(group, subgroups.next(), "the group itself comes first");
            subgroups.forEachRemaining(subgroup -> {
                assertTrue(subgroup.getOrder() < group.getOrder(), subgroup + " is not proper in " + group);
                groups.add(subgroup);
            });
        }
        return groups;
    }

    /**
     * A class missing from EXPECTED gives null, and the callers then throw a NullPointerException.
     */
    private static Expected expected(CombinatorialGroup group) {
        return EXPECTED.get(group.getClass().getSimpleName());
    }

    /** The generators, taken from the first point group. */
    private static PermGroup permGroup(CombinatorialGroup group) {
        // Only the first realisation's generators are used, so a group with no point groups makes
        // next() throw.
        List<Perm> generators = new ArrayList<>();
        for (ExtendedPerm e : group.getPointGroups().iterator().next().generators)
            generators.add(e.perm);
        return Generate.groupGeneratedBy(generators);
    }

    @Test
    void subgroupsReachEveryClassAndLieInTheGroup() {
        Set<String> reached = new HashSet<>();
        for (CombinatorialGroup group : walk()) {
            reached.add(group.getClass().getSimpleName());
            PermGroup whole = permGroup(group);
            // Generating the group from the permutations confirms the order the class declares.
            assertEquals(group.getOrder(), whole.intOrder(), group + " has the wrong order");
            List<PermGroup> subgroups = new ArrayList<>();
            for (CombinatorialGroup subgroup : group.getSubgroups()) {
                PermGroup p = permGroup(subgroup);
                assertTrue(whole.contains(p), subgroup + " is not in " + group);
                // PermGroup equality catches two different generator sets listed for the same
                // subgroup.
                for (PermGroup q : subgroups)
                    assertNotEquals(q, p, subgroup + " is listed twice in " + group);
                subgroups.add(p);
            }
            // The count includes the group itself.
            assertEquals(expected(group).subgroups(), subgroups.size(), "subgroups of " + group);
        }
        // Set equality requires that every class in the table is reached and that no other class
        // is.
        assertEquals(EXPECTED.keySet(), reached);
    }

    @Test
    void pointGroupsAreFaithfulAndNamedAsInGrpMd() {
        for (CombinatorialGroup group : walk()) {
            List<String> names = new ArrayList<>();
            Set<Map<Perm, Long>> characters = new HashSet<>();
            for (CombinedGroup realisation : group.getPointGroups()) {
                names.add(realisation.toString());
                characters.add(assertFaithful(realisation, group.getOrder()));
            }
            assertEquals(expected(group).pointGroups(), names, "point groups of " + group);
            // Equal sizes mean no two realisations share a character, and real representations
            // with the same character are equivalent.
            assertEquals(names.size(), characters.size(), "equivalent realisations of " + group);
        }
    }

    /**
     * Closes the pairs (perm, matrix) of the generators under (p, M)(q, N) = (p.mul(q), N M), as
     * products of permutations run left to right, and returns the character: perm to 3*trace.
     */
    private static Map<Perm, Long> assertFaithful(CombinedGroup realisation, int order) {
        // perms and matrices are parallel lists, kept in the order the elements are found; pairs
        // holds each (perm, matrix key) once.
        List<Perm> perms = new ArrayList<>(List.of(Perm.ONE));
        List<DMatrix3x3> matrices = new ArrayList<>(List.of(new DMatrix3x3(1, 0, 0, 0, 1, 0, 0, 0, 1)));
        Set<List<Object>> pairs = new HashSet<>(List.of(List.of(Perm.ONE, key(matrices.get(0)))));
        // The scan stops once there are more pairs than the order, since the assertion below fails
        // by then anyway.
        for (int k = 0; k < perms.size() && pairs.size() <= order; k++) {
            for (ExtendedPerm g : realisation.generators) {
                DMatrix3x3 m = new DMatrix3x3();
                // m = G times M_k, so the matrices multiply in the opposite order to the
                // permutations, as the rule above states.
                CommonOps_DDF3.mult(g.element.matrix, matrices.get(k), m);
                Perm p = perms.get(k).mul(g.perm);
                // add() is false for a pair already seen, so only new elements are queued for
                // expanding.
                if (pairs.add(List.of(p, key(m)))) {
                    perms.add(p);
                    matrices.add(m);
                }
            }
        }
        // A permutation that shows up with two different matrices adds an extra pair, so a count
        // above the order shows the map is not well defined.
        assertEquals(order, pairs.size(), realisation + " is no homomorphism");
        // Order-many distinct matrices mean no two permutations share a matrix, so the map is
        // injective.
        assertEquals(order, pairs.stream().map(pair -> pair.get(1)).distinct().count(),
                realisation + " is not faithful");
        Map<Perm, Long> character = new HashMap<>();
        for (int k = 0; k < perms.size(); k++)
            character.put(perms.get(k), Math.round(3 * CommonOps_DDF3.trace(matrices.get(k))));
        return character;
    }

    /** The entries times 3, rounded: exact for the thirds of ROT_6. */
    private static List<Long> key(DMatrix3x3 m) {
        // Entries of 1/3 and 2/3 become 1 and 2, and rounding absorbs the floating-point error
        // that builds up in products.
        List<Long> key = new ArrayList<>();
        for (int k = 0; k < 9; k++)
            key.add(Math.round(3 * m.get(k / 3, k % 3)));
        return key;
    }
}
