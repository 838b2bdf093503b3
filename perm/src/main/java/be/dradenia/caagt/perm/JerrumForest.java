/*
 * Keeps a spanning forest on points 0 to degree-1 where each permutation is an edge joining its
 * top point (extent minus 1) to that point's image. perms stores each vertex's edge to its parent
 * and roots is a union-find array of tree labels, with 0 meaning not yet placed. addPerm feeds a
 * permutation to addEdge, which attaches it, merging trees by re-rooting with changeRoot, or, when
 * both ends already share a tree, returns a residual that is fed back in. getGenerators reads back
 * the edges.
 */
package be.dradenia.caagt.perm;

public class JerrumForest {

    private Perm[] perms;
    private int[] roots;

    public JerrumForest(int degree) {
        this.perms = new Perm[degree];
        this.roots = new int[degree];
    }

    /**
     * An edge with extent 6 mapping 5 to 2 gives parent 5 when stored at 2 and parent 2 when
     * stored at 5.
     */
    public int getParent(int i) {
        Perm p = perms[i];
        if (p == null) {
            return i;
        }
        int p1 = p.extent() - 1;
        if (i == p1) {
            return p.image(p1);
        }
        return p1;
    }

    public int getRoot(int i) {
        int j = roots[i];
        if (j == roots[j]) {
            return j;
        }
        // After finding the label, the second loop points every entry on the path from i straight
        // at it.
        while (j != roots[j]) {
            j = roots[j];
        }
        int k;
        while (i != j) {
            k = roots[i];
            roots[i] = j;
            i = k;
        }
        return j;
    }

    /**
     * Walks from oldroot up to the old top, moving each edge onto the vertex above so its
     * direction reverses, and labels those vertices newroot; perms[oldroot] still holds its old
     * edge, and every caller here overwrites it at once.
     */
    public void changeRoot(int oldroot, int newroot) {
        roots[oldroot] = newroot;
        Perm prev = perms[oldroot];
        while (prev != null) {
            int curr = prev.extent() - 1;
            if (oldroot == curr) {
                curr = prev.image(curr);
            }
            Perm tmp = perms[curr];
            perms[curr] = prev;
            roots[curr] = newroot;
            prev = tmp;
            oldroot = curr;
        }
    }

    /**
     * Returns the nearest vertex that is an ancestor of both u and v, where a vertex is its own
     * ancestor. Both must lie in the same tree.
     */
    private int smallestCommonAncestor(int u, int v) {
        boolean[] ancestors = new boolean[perms.length];
        ancestors[u] = true;
        while (getParent(u) != u) {
            u = getParent(u);
            ancestors[u] = true;
        }
        while (!ancestors[v]) {
            v = getParent(v);
        }
        return v;
    }

    /**
     * Multiplies edges from v up to w, using an edge as is when v is its top point and inverted
     * otherwise; w must be an ancestor of v.
     */
    private Perm product(int v, int w) {
        Perm p1 = Perm.ONE;
        while (v != w) {
            Perm p = perms[v];
            int q = p.extent() - 1;
            if (v == q) {
                p1 = p1.mul(p);
                v = p.image(q);
            } else {
                p1 = p1.mul(p.inv());
                v = q;
            }
        }
        return p1;
    }

    /**
     * Null when perm is absorbed as an edge or is the identity; otherwise the residual to add
     * next.
     */
    private Perm addEdge(Perm perm) {
        int v = perm.extent() - 1;
        if (v < 0) {
            return null;
        }
        int w = perm.image(v);
        // w unplaced: hang it below v, giving v its own label if v is new as well.
        if (roots[w] == 0) {
            perms[w] = perm;
            if (roots[v] == 0) {
                roots[v] = v;
            }
            roots[w] = roots[v];
            return null;
        }
        // Only v is new: it goes below w unless w's label is not above v, in which case w's tree
        // is re-rooted and hung below v, which becomes the top.
        if (roots[v] == 0) {
            int r1 = getRoot(w);
            if (r1 > v) {
                perms[v] = perm;
                roots[v] = roots[w];
            } else {
                roots[v] = v;
                changeRoot(w, v);
                perms[w] = perm;
            }
            return null;
        }
        int r1 = getRoot(w);
        int r2 = getRoot(v);
        if (r2 == r1) {
            // Exchange rule: m, the largest vertex on the path between v and w, becomes the top,
            // so the product below fixes m and every point above it.
            int u = smallestCommonAncestor(v, w);
            int m = u;
            for (int x = v; x != u; x = getParent(x)) {
                m = Math.max(m, x);
            }
            for (int x = w; x != u; x = getParent(x)) {
                m = Math.max(m, x);
            }
            // Clearing perms[m] drops the copy changeRoot left there, making m the top; since m
            // lies on the v to w path, the recomputed u is m.
            changeRoot(m, m);
            perms[m] = null;
            u = smallestCommonAncestor(v, w);
            Perm result = product(v, u).inv().mul(perm).mul(product(w, u));
            // When v is m, the forest stays as it is and only the residual is returned.
            if (u != v) {
                // perm replaces the edge below u on v's side.
                int c = v;
                while (getParent(c) != u) {
                    c = getParent(c);
                }
                perms[c] = null;
                changeRoot(v, u);
                perms[v] = perm;
            }
            return result;
        } else if (r2 > r1) {
            changeRoot(w, r2);
            perms[w] = perm;
            return null;
        } else {
            changeRoot(v, r1);
            perms[v] = perm;
            return null;
        }
    }

    public void addPerm(Perm perm) {
        do {
            perm = addEdge(perm);
        } while (perm != null);
    }

    /**
     * Chains every stored edge, highest vertex first.
     */
    PermChain getGenerators() {
        PermChain result = null;
        for (Perm p : perms) {
            if (p != null) {
                result = new PermChain(p, result);
            }
        }
        return result;
    }

}
