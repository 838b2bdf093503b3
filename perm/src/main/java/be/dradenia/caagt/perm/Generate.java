package be.dradenia.caagt.perm;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implementation of Sims' algorithm for permutation groups
 *
 * This algorithm can be used to compute transversals of a new stabiliser group,
 * stabilising all points up to some index in the generator set of another group
 * G. At each step of the algorithm, a new permutation is added to the
 * generating set of G by extending the stabiliser chain. This extension process
 * itself is a recursive one, with seemingly no limit on the recursive depth (in
 * practice, of course, the limit of the call stack will make a difference).
 *
 */
public final class Generate {

    private Generate() {
    }

    /**
     * Reduces each representative times each generator through orb and keeps the non-identity
     * results, in reverse order.
     */
    private static PermChain schreierGenerators(PermChain perms,
        Transversal orb) {

        PermChain result = null;
        Iterator<Perm> orbiter = orb.iterator();
        while (orbiter.hasNext()) {
            Perm cos = orbiter.next();
            PermChain iter = perms;
            while (iter != null) {
                Perm s = orb.reduce(cos.mul(iter.first));
                if (!s.isIdentity()) {
                    result = new PermChain(s, result);
                }
                iter = iter.next;
            }
        }

        return result;
    }

    public static PermGroup groupGeneratedBy(Perm p) {

        int extent = p.extent();

        if (extent == 0) {
            return PermGroup.TRIVIAL_GROUP;
        }

        // The base point is the largest point below extent.
        int bp = extent - 1;
        Transversal orb;
        // largeGroupLimit is static and mutable, so setting it changes the choice for every later
        // call.
        if (extent >= largeGroupLimit) {
            orb = SchreierTransversal.create(bp, p);
        } else {
            orb = DefaultTransversal.create(bp, p);
        }

        // p to the power of the orbit size fixes bp and all points above it, so the recursion ends
        // at extent 0. For example, a 3-cycle on 0, 1 and 2 has bp 2 and orbit size 3, and its
        // cube is the identity.
        PermGroup g = groupGeneratedBy(p.pow(orb.size()));

        // The generator chain is p followed by the stabiliser's generators.
        return PermGroup.create(bp, g, orb, new PermChain(p, g.generatorChain()));
    }

    private static int largeGroupLimit = 100;

    public static int getLargeGroupLimit() {
        return largeGroupLimit;
    }

    public static void setLargeGroupLimit(int largeGroupLimit) {
        Generate.largeGroupLimit = largeGroupLimit;
    }

    /**
     * Empty input gives the trivial group. Otherwise generators are added one by one through
     * extendGroup.
     */
    public static PermGroup groupGeneratedBy(Iterable<Perm> perms) {
        Iterator<Perm> iterator = perms.iterator();
        if (!iterator.hasNext()) {
            return PermGroup.TRIVIAL_GROUP;
        }

        PermGroup result = groupGeneratedBy(iterator.next());
        while (iterator.hasNext()) {
            result = extendGroup(result, iterator.next());
        }
        return result;
    }

    public static PermGroup groupGeneratedBy(Perm[] gens) {

        if (gens.length == 0) {
            return PermGroup.TRIVIAL_GROUP;
        }

        PermGroup result = groupGeneratedBy(gens[0]);

        for (int i = 1; i < gens.length; ++i) {
            result = extendGroup(result, gens[i]);
        }
        return result;
    }

    static PermGroup groupGeneratedBy(PermChain gens) {
        if (gens == null) {
            return PermGroup.TRIVIAL_GROUP;
        }

        PermGroup grp = groupGeneratedBy(gens.first);

        for (PermChain iter = gens.next; iter != null; iter = iter.next) {
            grp = extendGroup(grp, iter.first);
        }
        return grp;
    }

    public static PermGroup extendGroup(PermGroup grp, Perm perm) {

        // A permutation already in the group leaves it unchanged.
        if (grp.contains(perm)) {
            return grp;
        }

        if (grp.isTrivial()) {
            return groupGeneratedBy(perm);
        }

        PermChain gens = new PermChain(perm, grp.generatorChain());
        int extent = Utils.extent(0, gens);

        if (extent == 0) {
            return PermGroup.TRIVIAL_GROUP;
        }

        int bp = extent - 1;

        Transversal orb;
        if (extent >= largeGroupLimit) {
            orb = SchreierTransversal.create(bp, gens);
        } else {
            orb = DefaultTransversal.create(bp, gens);
        }

        // Every representative-times-generator product, reduced through orb, is added to the old
        // stabiliser. Each addition may recurse again.
        PermGroup stab = grp.stabilizer();

        Iterator<Perm> orbiter = orb.iterator();
        while (orbiter.hasNext()) {
            Perm cos = orbiter.next();
            PermChain iter = gens;
            while (iter != null) {
                stab = extendGroup(stab, orb.reduce(cos.mul(iter.first)));
                iter = iter.next;
            }
        }

        PermChain result = stab.generatorChain();

        // chk holds points reachable from bp by the generators kept so far. A generator is kept
        // only if it sends bp outside chk, and chk is then extended with the updated chain.
        Set<Integer> chk = new HashSet<>(bp + 1);
        chk.add(bp);

        for (PermChain iter = gens; iter != null; iter = iter.next) {
            if (!chk.contains(iter.first.image(bp))) {
                result = new PermChain(iter.first, result);
                Orbits.extend(result, chk, bp + 1);
            }
        }
        return PermGroup.create(bp, stab, result);
    }
}
