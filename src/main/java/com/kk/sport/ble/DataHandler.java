/*
 * Abstract base. Subclasses handle a result code with byte data and process cached data, and type
 * is stored.
 */
package com.kk.sport.ble;

public abstract class DataHandler {

    protected int type;

    public DataHandler(FrameDispatcher frameDispatcher, int type) {
        this.type = type;
    }

    public abstract void handMessage(int resultCode, byte[] data);

    public abstract void handCacheData();


}
