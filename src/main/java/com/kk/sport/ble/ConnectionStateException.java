/*
 * Checked exception that records the connection state at the time of failure, and getMessage
 * appends it, so "Lost" with state 0 reads "Lost (connection state: 0)".
 */
package com.kk.sport.ble;

@SuppressWarnings("serial")
public class ConnectionStateException extends Exception {
	private final int connectionState;

	public ConnectionStateException(final String detailMessage,
			final int connectionState) {
		super(detailMessage);
		this.connectionState = connectionState;
	}

	public int getConnectionState() {
		return connectionState;
	}

	@Override
	public String getMessage() {
		return super.getMessage() + " (connection state: " + connectionState
				+ ")";
	}
}
