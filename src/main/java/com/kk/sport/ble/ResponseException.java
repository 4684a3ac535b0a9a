/*
 * Checked exception that keeps the raw response bytes and an expected code for getMessage, storing
 * a null response as an empty array.
 */
package com.kk.sport.ble;

@SuppressWarnings("serial")
public class ResponseException extends Exception {
	private final static char[] HEX_CHARS = new char[] { '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	private final byte[] response;
	private final int expectedCode;

	public ResponseException(final String detailMessage,
			final byte[] value, final int expectedCode) {
		super(detailMessage);
		this.response = value != null ? value : new byte[0];
		this.expectedCode = expectedCode;
	}

	/**
	 * Hex-encodes up to length bytes from offset, clipped at the array end, with a 0x prefix, so
	 * {0x1F, 0xA0} gives "0x1FA0"; a null array, an offset past the end or a non-positive length
	 * gives "".
	 */
	public static String bytesToHex(final byte[] value,
			final int offset, final int length) {
		if (value == null || value.length <= offset || length <= 0)
			return "";
		final int l = Math.min(length, value.length - offset);
		final char[] result = new char[l * 2];

		for (int j = 0; j < l; j++) {
			final int v = value[offset + j] & 0x0000ff;
			result[j * 2] = HEX_CHARS[v >>> 4];
			result[j * 2 + 1] = HEX_CHARS[v & 0x0f];
		}
		return "0x" +  new String(result);
	}

	@Override
	public String getMessage() {
		return String.format("%s (response: %s, expected: 0x10%02X..)",
				super.getMessage(), bytesToHex(response, 0, response.length),
				expectedCode);
	}
}
