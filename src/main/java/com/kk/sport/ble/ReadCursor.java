package com.kk.sport.ble;

/**
 * Read position in a byte buffer; ByteReader moves it past every value it reads.
 */
public class ReadCursor {

	private int value;

	public ReadCursor(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
