package com.kk.sport.ble;

/**
 * Reads unsigned big-endian values from a frame at an offset and moves the cursor past them.
 */
public class ByteReader {

	public static short ReadUint8(byte[] buf, int offset, ReadCursor cursor) {
		short value = (short) (buf[offset] & 0xFF);
		cursor.setValue(offset + 1);
		return value;
	}

	public static int ReadUint16(byte[] buf, int offset, ReadCursor cursor) {
		int value = ((buf[offset] & 0xFF) << 8) | (buf[offset + 1] & 0xFF);
		cursor.setValue(offset + 2);
		return value;
	}

	/**
	 * Copies up to length bytes from offset; fewer when the buffer ends first.
	 */
	public static byte[] ReadByteArray(byte[] buf, int offset, int length, ReadCursor cursor) {
		int count = Math.max(0, Math.min(length, buf.length - offset));
		byte[] out = new byte[count];
		System.arraycopy(buf, offset, out, 0, count);
		cursor.setValue(offset + count);
		return out;
	}
}
