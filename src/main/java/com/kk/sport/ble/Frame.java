/*
 * Holds an outgoing command's payload together with its type, the send slot RxTxStack assigns, and
 * the broadcast action used to report the command's result.
 */
package com.kk.sport.ble;

public class Frame {

	public int frameType = 0;
	public byte[] frameContent;
	public int frameLength;
	public int slotIndex;
	public String cmdAction;
	
	public Frame(byte[] content) {
		frameContent = content;
		this.frameLength = frameContent.length;
	}

	public String getCmdAction() {
		return cmdAction;
	}

	public byte[] getFrameBytes() {
		return new byte[this.frameLength + 9];
	}

	public byte[] getFrameContent()
	{
	    return frameContent;
	}
	
	
	/**
	 * XOR of all sign-extended bytes; {0x10, 0x01} gives 0x11.
	 */
	public int getcrc(byte[] values)
	{
		int result = 0;
		for (byte value : values)
		{
			result ^= value;
		}
		return result;
	}

	

	public void setAction(String action)
    {
        this.cmdAction = action;
    }
	

}
