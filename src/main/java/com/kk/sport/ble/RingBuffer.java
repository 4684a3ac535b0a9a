/*
 * Byte FIFO over a circular array in which readIndex and writeIndex wrap at capacity and equal
 * indices mean empty. Reading takes two steps: readBytes peeks without moving readIndex, and
 * callers consume with moveReadPoint afterwards. writeBytes doubles the array whenever incoming
 * data would fill or exceed the free space, so the buffer grows instead of overwriting unread
 * bytes.
 */
package com.kk.sport.ble;

public class RingBuffer {

	private byte[] buffer;
	private int capacity;
	private int readIndex;
	private int writeIndex;

	public RingBuffer(int capacity) {
		this.capacity = capacity;
		readIndex = 0;
		writeIndex = 0;
		buffer = new byte[this.capacity];
	}

	private void moveWritePoint(int moveNumber) {
		synchronized (this) {
			SerialLog.PrintMessage("stackRXTX", "move write index-->" + moveNumber);
			writeIndex = writeIndex + moveNumber;
			if (writeIndex >= capacity) {
				writeIndex -= capacity;
			}
		}

	}

	/**
	 * Example with capacity 100: readIndex 90 and writeIndex 10 give 10 - 90 = -80, so 100 - 80 =
	 * 20 readable bytes.
	 */
	public int getEnableReadLen() {

		synchronized (this) {
			if (readIndex == writeIndex) {
				return 0;
			} else {
				int mLen = writeIndex - readIndex;
				if (mLen > 0) {
					return mLen;

				} else {
					return capacity - Math.abs(mLen);
				}
			}
		}

	}

	/**
	 * Reports capacity when empty; writeBytes grows the buffer when len >= this value, so a write
	 * never lets writeIndex land on readIndex, and equal indices keep meaning empty.
	 */
	public int getEnableWriteLen() {

		synchronized (this) {
			if (readIndex == writeIndex) {
				return capacity;
			} else {
				int mLen = readIndex - writeIndex;
				if (mLen > 0) {
					return mLen;

				} else {
					return capacity - Math.abs(mLen);
				}
			}
		}

	}

	public int getmRpoint() {
		return readIndex;
	}

	public int getmWpoint() {
		return writeIndex;
	}

	public void moveReadPoint(int moveNumber) {
		synchronized (this) {
			SerialLog.PrintMessage("stackRXTX", "move read index-->" + moveNumber);
			readIndex = readIndex + moveNumber;
			if (readIndex >= capacity) {
				readIndex -= capacity;
			}
		}

	}

	/**
	 * Wraps per byte, so with capacity 100, readIndex 98 and count 4 the bytes come from slots 98,
	 * 99, 0 and 1.
	 */
	public byte[] readBytes(int count) {
		synchronized (this) {
			byte[] resultBuf = new byte[count];
			int rpoint;
			for (int i = 0; i < count; i++) {
				rpoint = readIndex + i;
				SerialLog.PrintMessage("readpoint-->" + rpoint);
				if (rpoint >= capacity) {
					rpoint -= capacity;
				}
				resultBuf[i] = buffer[rpoint];
			}
			return resultBuf;
		}

	}

	public void reset() {
		synchronized (this) {
			writeIndex = 0;
			readIndex = 0;
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = 0;
			}
		}

	}

	public void writeBytes(byte[] value) {
		synchronized (this) {
			int len = value.length;
			int last = getEnableWriteLen();
			if (len >= last) {
				// Unread bytes are copied to the start of the doubled array, so readIndex becomes
				// 0 and writeIndex their count; if the data still does not fit, the recursive call
				// doubles again.
				byte[] newBuf = new byte[capacity * 2];
				int blankLen = getEnableReadLen();
				byte[] mBuf = readBytes(blankLen);
				System.arraycopy(mBuf, 0, newBuf, 0, mBuf.length);
				buffer = newBuf;
				readIndex = 0;
				writeIndex = blankLen;
				capacity = buffer.length;
				// the recursive call writes the data into the enlarged buffer
				writeBytes(value);
				return;
			}
			for (int i = 0; i < len; i++) {
				buffer[writeIndex] = value[i];
				moveWritePoint(1);
			}
		}

		SerialLog.PrintMessage("stackRXTX",
				"enableReadLen-->" + getEnableReadLen() + "and rpoint-->" + readIndex);
		SerialLog.PrintMessage("stackRXTX",
				"enableWriteLen-->" + getEnableWriteLen() + "and mWpoint-->" + writeIndex);
	}
}
