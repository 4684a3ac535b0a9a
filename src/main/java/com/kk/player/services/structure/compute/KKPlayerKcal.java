/*
 * Turns per-call calorie readings into a running total and reports that total to the UPlayer every
 * sixth call.
 */
package com.kk.player.services.structure.compute;

import com.kk.player.services.UPlayer;

import java.text.DecimalFormat;

public class KKPlayerKcal implements IKcal {

	private UPlayer uPlayer;

	private double totalKcal;
	private double serverKcal;
	private double secondKcal;
	private int count = 0;

	private DecimalFormat df;

	public KKPlayerKcal(UPlayer uPlayer) {
		this.uPlayer = uPlayer;
		df = new DecimalFormat("0.0");
	}

	@Override
	public void kkCal(String players, double activeDegree) {
		if (players == null) {
			return;
		}
		// A non-numeric string makes parseDouble throw NumberFormatException.
		serverKcal = Double.parseDouble(players);
		// Divides by 60 overall, so a reading of "60" adds 1.0 to the total.
		secondKcal = serverKcal / 10.0 / 6.0;

		totalKcal += secondKcal;

		// count starts at 0, so the first report comes on the seventh call and later ones on every
		// sixth call.
		if (count == 6) {
			uPlayer.runKcal(Math.floor(totalKcal + activeDegree), secondKcal);
			count = 0;
		}
		count++;
	}
}
