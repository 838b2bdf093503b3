/*
 * Checks permutation arithmetic, groups built from generators, their order, transitivity and
 * membership, the enumeration of all elements, and orbits and transversals. Expected values come
 * from known groups: S5 from a 5-cycle and a transposition, the Klein four-group, S6, and the
 * dihedral group of order 10.
 */
package be.dradenia.caagt.perm;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PermGroupTest {

    /**
     * The 5-cycle 0 -> 1 -> 2 -> 3 -> 4 -> 0.
     */
    private static final Perm C5 = new Perm(new int[] { 1, 2, 3, 4, 0 });
    private static final Perm T01 = Perm.create(0, 1);

    @Test
    void productsRunLeftToRight() {
        Perm p = new Perm(new int[] { 1, 2, 0 });
        // p maps 2 to 0 and T01 maps 0 to 1, so the product, with p applied first, gives 1.
        assertEquals(T01.image(p.image(2)), p.mul(T01).image(2));
        // p then T01 sends 0 -> 1 -> 0, 1 -> 2 -> 2 and 2 -> 0 -> 1, which is (1 2).
        assertEquals("(1 2)", p.mul(T01).toString());
        assertEquals(p.inv().mul(T01), p.invMul(T01));
        assertEquals(Perm.ONE, p.pow(3));
        // (0 1) then (1 2) gives the images 2, 0, 1, 3; point 3 is fixed, so the extent shrinks to
        // 3.
        assertEquals(3, new Perm(new int[] { 1, 0, 2, 3 }).mul(Perm.create(1, 2)).extent());
    }

    @Test
    void groupFromGenerators() {
        PermGroup g = Generate.groupGeneratedBy(new Perm[] { C5, T01 });
        assertEquals(BigInteger.valueOf(120), g.order());
        assertEquals(120, g.intOrder());
        assertTrue(g.isTransitive());
        // Equality does not depend on the order of the generators or on whether they arrive as an
        // array or a list.
        assertEquals(g, Generate.groupGeneratedBy(Arrays.asList(T01, C5)));
        assertEquals(g, Generate.extendGroup(Generate.groupGeneratedBy(C5), T01));
        assertEquals(5, Generate.groupGeneratedBy(C5).intOrder());

        PermGroup klein = Generate.groupGeneratedBy(Arrays.asList(
                new Perm(new int[] { 1, 0, 3, 2 }), new Perm(new int[] { 2, 3, 0, 1 })));
        assertEquals(4, klein.intOrder());
        assertFalse(klein.contains(T01));
        // contains also takes a group and tests it as a subgroup.
        assertTrue(g.contains(klein));
        assertFalse(klein.contains(g));
        assertNotEquals(g, klein);

        PermGroup intransitive = Generate.groupGeneratedBy(Arrays.asList(T01, Perm.create(2, 3)));
        assertFalse(intransitive.isTransitive());
        // (0 2)(1 3) would join the two orbits {0, 1} and {2, 3}, so it is outside.
        assertFalse(intransitive.contains(new Perm(new int[] { 2, 3, 0, 1 })));
    }

    @Test
    void largeGroupUsesSchreierTransversal() {
        int limit = Generate.getLargeGroupLimit();
        // The limit is global, so it is put back in finally even when an assertion fails.
        Generate.setLargeGroupLimit(3);
        try {
            PermGroup c = Generate.groupGeneratedBy(C5);
            assertInstanceOf(SchreierTransversal.class, c.transversal());
            PermGroup g = Generate.extendGroup(c, T01);
            assertEquals(120, g.intOrder());
            assertTrue(g.contains(Perm.create(2, 4)));
            // C5 and its square still generate only the cyclic group of order 5.
            assertFalse(Generate.groupGeneratedBy(Arrays.asList(C5, C5.pow(2))).contains(T01));
        } finally {
            Generate.setLargeGroupLimit(limit);
        }
    }

    @Test
    void symmetricGroup() {
        PermGroup s6 = PermGroup.symmetricGroup(6);
        assertEquals(720, s6.intOrder());
        assertInstanceOf(SymmetricTransversal.class, s6.transversal());
        assertTrue(s6.contains(new Perm(new int[] { 5, 3, 4, 0, 1, 2 })));
        // (0 6) moves point 6, beyond the six points of S6.
        assertFalse(s6.contains(Perm.create(0, 6)));
        assertEquals(Generate.groupGeneratedBy(Arrays.asList(new Perm(new int[] { 1, 2, 3, 4, 5, 0 }), T01)), s6);
    }

    @Test
    void allElements() {
        PermGroup g = Generate.groupGeneratedBy(new Perm[] { C5, T01 });
        Set<Perm> swept = Sweep.groupElements(g, new HashSet<>());
        assertEquals(120, swept.size());
        assertEquals(swept, Dimino.groupElements(new Perm[] { C5, T01 }, new HashSet<>()));
        assertEquals(swept, Sweep.groupElements(PermGroup.symmetricGroup(5), new HashSet<>()));
        // (1 4)(2 3) reflects the pentagon of C5, so together they give the dihedral group of
        // order 10.
        Set<Perm> dihedral = Dimino.groupElements(Arrays.asList(C5, Perm.create(1, 4).mul(Perm.create(2, 3))),
                new HashSet<>());
        assertEquals(10, dihedral.size());
        assertEquals(Set.of(Perm.ONE), Dimino.groupElements(new Perm[0], new HashSet<>()));
    }

    @Test
    void orbitsAndTransversals() {
        Perm a = Perm.create(0, 2);
        // b holds the cycle (2 4 5), and a joins 0 to it, so the orbit of 2 is {0, 2, 4, 5}.
        Perm b = new Perm(new int[] { 0, 1, 4, 3, 5, 2 });
        Orbit orbit = Orbit.create(2, a, b);
        assertArrayEquals(new int[] { 0, 2, 4, 5 }, orbit.toArray());
        assertFalse(orbit.contains(1));
        assertArrayEquals(new int[] { 2, 4, 5 }, Orbit.create(2, b.pow(2)).toArray());

        List<Perm> gens = Arrays.asList(a, b);
        // Both transversal kinds must agree with the orbit and with each other on every assertion
        // below.
        for (Transversal tr : Arrays.asList(DefaultTransversal.create(2, gens), SchreierTransversal.create(2, gens))) {
            assertEquals(orbit, tr.toOrbit());
            for (int i : orbit) {
                assertEquals(i, tr.map(i).image(2));
                assertEquals(2, tr.invMap(i).image(i));
                // map(i) then b sends 2 to another orbit point, and reduce must return a
                // permutation that fixes 2 again.
                assertEquals(2, tr.reduce(tr.map(i).mul(b)).image(2));
            }
            assertNull(tr.map(1));
            // (1 2) sends 2 to 1, outside the orbit, so it cannot be reduced.
            assertNull(tr.reduce(Perm.create(1, 2)));
            Set<Integer> images = new HashSet<>();
            // The iterator yields one permutation per orbit point, so the images of 2 are as many
            // as the points.
            for (Iterator<Perm> it = tr.iterator(); it.hasNext();)
                images.add(it.next().image(2));
            assertEquals(orbit.size(), images.size());
        }
        Transversal sym = SymmetricTransversal.create(4);
        // The assertions expect this transversal to work on point 3: map(1, ONE) sends 3 to 1, and
        // reduce returns a permutation fixing 3.
        assertEquals(1, sym.map(1, Perm.ONE).image(3));
        assertEquals(3, sym.reduce(new Perm(new int[] { 3, 0, 1, 2 })).image(3));
    }
}
