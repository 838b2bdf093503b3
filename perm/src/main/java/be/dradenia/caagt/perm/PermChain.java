package be.dradenia.caagt.perm;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable singly linked list of permutations. Lists share their tails, so a stabilizer's
 * generators can be the suffix of its group's generators.
 */
class PermChain {

    final Perm first;

    final PermChain next;

    PermChain(Perm first, PermChain next) {
        this.first = first;
        this.next = next;
    }

    /**
     * @return the chain of the given permutations in list order, or null for an empty list
     */
    static PermChain create(List<Perm> perms) {
        PermChain result = null;
        for (int i = perms.size() - 1; i >= 0; i--)
            result = new PermChain(perms.get(i), result);
        return result;
    }

    int size() {
        int size = 0;
        for (PermChain c = this; c != null; c = c.next)
            size++;
        return size;
    }

    /**
     * Copies the chain into the front of the array, which must be long enough.
     */
    Perm[] toArray(Perm[] perms) {
        int i = 0;
        for (PermChain c = this; c != null; c = c.next)
            perms[i++] = c.first;
        return perms;
    }

    List<Perm> toList() {
        List<Perm> list = new ArrayList<>();
        for (PermChain c = this; c != null; c = c.next)
            list.add(c.first);
        return list;
    }

    @Override
    public String toString() {
        return toList().toString();
    }
}
