/*
 * Collects payloads from the dispatcher and hands the gathered list to parse hooks when a control
 * frame type arrives. Type 1 appends a payload, type 2 parses the list, swaps in an empty one and
 * sends a sync-complete broadcast, and type 3 parses the current list without clearing it. Each
 * branch waits on lock until busy is 0, marks itself busy while it touches cache, then wakes all
 * waiters.
 */
package com.kk.sport.ble;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BufferedPort extends DataHandler {

	/**
	 * Shared by all three branches; after a type 2 parse it is replaced rather than cleared, so
	 * this class does not touch a list again once it has gone to parseData.
	 */
	private List<byte[]> cache = new ArrayList<>();
	private final Object lock = new Object();
	/**
	 * 1 while a branch is using cache, 0 otherwise; waiting threads loop on it under lock.
	 */
	private int busy = 0;
	private Context context;

	public BufferedPort(FrameDispatcher dispatcher, int type, Context context){
		super(dispatcher, type);
		this.context = context;
	}

	@Override
	public void handMessage(int frametype, byte[] values) {
		if (frametype == 1) {
			try {
				synchronized (lock) {
					while (busy == 1) {
						lock.wait();
					}
				}
			} catch (InterruptedException e) {
			}
			busy = 1;
			// Type 2 starts a fresh cache after parsing, so types 2 and 3 see only the payloads added
			// since the last completed sync.
			cache.add(values);
			busy = 0;
			synchronized (lock) {
				lock.notifyAll();
			}
		} else if (frametype == 2) {
			try {
				synchronized (lock) {
					while (busy == 1) {
						lock.wait();
					}
				}
			} catch (InterruptedException e) {
			}
			busy = 1;
			parseData(cache);
			cache = new ArrayList<>();
			busy = 0;
			synchronized (lock) {
				lock.notifyAll();
			}
			Intent intent = new Intent("com.digicare.broadcast.sync.complite");
			context.sendBroadcast(intent);
		} else if (frametype == 3) {
			try {
				synchronized (lock) {
					while (busy == 1) {
						lock.wait();
					}
				}
			} catch (InterruptedException e) {
			}
			busy = 1;
			parseCacheData(cache);
			busy = 0;
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	/**
	 * Empty hook; a subclass can override it to consume the payloads gathered since the last type
	 * 2 frame.
	 */
	public void parseData(List<byte[]> payloads) {
	}

	public void parseCacheData(List<byte[]> payloads) {
	}

	@Override
	public void handCacheData() {
		
	}
}
