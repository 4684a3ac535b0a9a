/*
 * Implements the callback with an empty body, so every call does nothing.
 */
package com.kk.player.services.structure.compute;

public class KKPlayerWatch implements IKcal {
    @Override
    public void kkCal(String players, double activeDegree) {

    }
}
