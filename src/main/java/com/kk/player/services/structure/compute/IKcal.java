/*
 * Callback that receives a numeric string and an activity degree on each call.
 */
package com.kk.player.services.structure.compute;

public interface IKcal {
    void kkCal(String players, double activeDegree);
}
