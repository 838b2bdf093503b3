/*
 * Entry point that passes the command-line arguments straight to Equi.main.
 */
package be.dradenia.caagt.equi;

import be.dradenia.caagt.equi.main.Equi;

public class Main {

	public static void main(String[] args) {
		Equi.main(args);
	}
}
