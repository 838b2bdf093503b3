package be.dradenia.caagt.equi.engine;

/**
 * Observer that is notified about the progress of a minimisation, in particular about the steps done.
 *
 */
public interface StepListener {

    /**
     *
     * @param steps a number of steps done
     * @param energy the energy currently at these steps
     */
    public void step(int steps, double energy);

}
