/*
 * Loads a whole firmware image from a file or stream into memory and serves it as fixed-size
 * sections followed by a remainder. Both constructors read everything through readAll, then fix
 * sectionCount as length / sectionLen and leftLen as the leftover byte count.
 * getnextSectionByteArray walks sectionIndex through the full sections and returns the leftover
 * bytes once sectionIndex reaches sectionCount. close zeroes the counters and releases the stream.
 */
package com.kk.sport.ble;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareReader {
	private int length = 0;
	private int sectionCount = 0;
	private int sectionLen = 0;
	private int leftLen = 0;
	/**
	 * Next section to hand out; getLeftBytes copies from sectionLen * sectionIndex, which is where
	 * the remainder starts only when sectionIndex equals sectionCount.
	 */
	private int sectionIndex = 0;
	private InputStream stream;
	private byte[] data;
	/**
	 * lastTime, nowTime, flag, totalTime and sampleCount only feed the timing log in
	 * getnextSectionByteArray and are reset when section 0 is served.
	 */
	private long lastTime;
	private long nowTime;
	private long flag;
	private long totalTime;
	private long sampleCount = 0;

	public FirmwareReader(File file, int sectionLength) {
		try {
			stream = new FileInputStream(file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			// available() only sizes the buffer in readAll, which then replaces length with the
			// number of bytes actually read.
			length = stream.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		readAll();
		sectionLen = sectionLength;
		// sectionLength must be positive, because zero throws ArithmeticException here; for
		// example, 1030 bytes with sectionLength 20 gives 51 full sections and leftLen 10.
		sectionCount = length / sectionLen;
		leftLen = length % sectionLen;
	}

	public void close() {
		if (stream != null) {
			try {
				length = 0;
				sectionCount = 0;
				sectionLen = 0;
				leftLen = 0;
				sectionIndex = 0;
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					stream.close();
					stream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public byte[] getCurrentsection(int index) {
		byte[] mbyte = new byte[sectionLen];
		System.arraycopy(data, sectionIndex * sectionLen, mbyte, 0,
				sectionLen);
		return mbyte;
	}

	public byte[] getLeftBytes() {
		byte[] leftBytes = new byte[leftLen];
		Log.d("DFUSERVICE", "mFileLen-->" + length + "mCurrentSection-->"
				+ sectionIndex + "currentLen-->" + leftLen);
		Log.d("DFUSERVICE", "mSections-->" + sectionCount);
		System.arraycopy(data, sectionLen * sectionIndex, leftBytes, 0, leftLen);
		return leftBytes;
	}

	public int getLenInBytes() {
		return length;
	}

	public int getSections() {
		return sectionCount;
	}

	/**
	 * Computes the XOR of all bytes, each sign-extended to int, so {0x01, 0x03} gives 2 and a lone
	 * 0x80 byte gives 0xFFFFFF80.
	 */
	public int getcrc16(byte[] values) {
		int result = 0;
		for (byte value : values) {
			result ^= value;
		}
		SerialLog.PrintMessage("TAG", "crc16=" + result);
		SerialLog.PrintMessage("TAG", "crc16hex=" + Integer.toHexString(result));
		return result;
	}

	public byte[] getnextSectionByteArray() {
		byte[] result = new byte[sectionLen];
		if (sectionIndex == sectionCount) {
			return getLeftBytes();
		} else if (sectionIndex > sectionCount) {
			return null;
		} else {
			// The first section waits 1.5 s before it is returned and starts a fresh timing
			// sample; each later section sleeps 3 ms and logs the gap since the previous call.
			if (sectionIndex < 1) {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				sampleCount = 0;
				flag = 0;
				totalTime = 0;
				lastTime = System.currentTimeMillis();				
			} else {
				nowTime = System.currentTimeMillis();				
				try {
					Thread.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (sampleCount > 0) {					
					Log.d("DFUSERVICE", "curr_time-pre_time=" + ((nowTime - lastTime)) + " flag=" + (flag) + " vv = " + (totalTime / sampleCount));
				}
				sampleCount++;
				flag = 0;
				lastTime = nowTime;
			}

			System.arraycopy(data, sectionIndex * sectionLen, result, 0,
					sectionLen);
			result = getCurrentsection(sectionIndex);
			// Only full sections advance the index, so once it reaches sectionCount every further
			// call returns the remainder.
			sectionIndex++;
			return result;
		}
	}

	/**
	 * sectionCount and leftLen keep the values computed from the constructor's section length.
	 */
	public void setSectionLen(int sectionLength) {
		sectionLen = sectionLength;
	}

	public FirmwareReader(InputStream inputStream, int sectionLength) {
		this.stream = inputStream;
		try {
			this.length = this.stream.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		readAll();
		this.sectionLen = sectionLength;
		this.sectionCount = (this.length / this.sectionLen);
		this.leftLen = (this.length % this.sectionLen);
		
	}

	/**
	 * Reads the stream to its end into data, as one read() may return fewer bytes than
	 * available() reported; length becomes the number of bytes read.
	 */
	private void readAll() {
		// Starts at the reported length, at least 32 bytes, so an accurate available() avoids
		// regrowing the buffer.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(length, 32));
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = stream.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		data = out.toByteArray();
		length = data.length;
	}

}
