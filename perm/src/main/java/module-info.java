/**
 * Exports the permutation package to other modules, while its package-private classes stay hidden.
 */
module be.dradenia.caagt.perm {
	exports be.dradenia.caagt.perm;
}
