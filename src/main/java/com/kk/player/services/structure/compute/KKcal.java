/*
 * Forwards each kcal call unchanged to the IKcal given at construction.
 */
package com.kk.player.services.structure.compute;

public class KKcal {
	private IKcal iKcal;
	public KKcal(IKcal iKcal) {
		this.iKcal = iKcal;
	}

	public void kcal(String players, double activeDegree) {
		iKcal.kkCal(players, activeDegree);
	}
}
