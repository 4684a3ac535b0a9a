/*
 * Connects the receive stack to the data ports and to Android broadcasts. Raw notification bytes
 * pass through onMessageReceived to the stack's worker handler, and the stack calls
 * DispatchMessage with parsed frames whose first byte is a type and whose rest goes to each port
 * of type 0. Acknowledgements come back through notifyCommandState as a broadcast. initStackRxtx
 * must run before onMessageReceived, because the handler is created there.
 */
package com.kk.sport.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class FrameDispatcher {

	private Context context;

	private List<DataHandler> ports;
	private RxTxStack stack;

	public FrameDispatcher(BleManager manager, Context context) {
		stack = new RxTxStack(manager, this);
		this.context = context;
		ports = new ArrayList<DataHandler>();
		registerPort();
	}

	public void DispatchMessage(byte[] content) {
		if (content == null || content.length == 0) {
			return;
		}
		ReadCursor cr = new ReadCursor(0);

		short mFrameType = ByteReader
				.ReadUint8(content, cr.getValue(), cr);

		byte[] dd = ByteReader.ReadByteArray(content,
				cr.getValue(), content.length - 1, cr);

		// Only ports of type 0 receive messages; registerPort adds one BufferedPort of that type.
		for (DataHandler port : ports) {
			if (port.type == 0) {
				port.handMessage(mFrameType, dd);
			}
		}

	}

	/**
	 * Pushes an empty two-byte message through the ports before stopping the stack.
	 */
	public void cancleStackRxTx() {
		if (stack != null) {
			stack.handle_cachedata();
			stack.cancel();
		}

	}

	public Context getContext() {
		return context;
	}

	public void handCacheData() {
		for (DataHandler port : ports) {
			port.handCacheData();
		}

	}

	public void initStackRxtx() {
		stack.intiStack();
	}

	public void notifyCommandState(Frame rFrame, int err) {
		if (rFrame == null) {
			return;
		}
		Intent statusIntent = new Intent();
		int type = rFrame.frameType;
		String str = rFrame.getCmdAction();
		switch (type) {
			case 11:
				str = rFrame.getCmdAction();
				break;
			case 7:
				str = rFrame.getCmdAction();
				break;
			case 8:
				str = rFrame.getCmdAction();
				break;
		}
		// A frame with no action string produces no broadcast; otherwise the action names the
		// intent and err goes into the status extra, with 0 being the value RxTxStack passes for
		// an ack frame.
		if (str == null || str.length() == 0) {
			return;
		}
		statusIntent.setAction(str);
		SerialLog.PrintMessage("TAG","command result -->" + str);
		statusIntent.putExtra("status", err);
		context.sendBroadcast(statusIntent);
	}

	public void onMessageReceived(byte[] rawBytes) {
		// Code 1 is what RxTxCallback routes to writeAndParse, so parsing runs on the stack's
		// worker thread instead of the caller's.
		Message msg = stack.getHanlder().obtainMessage(
				1, rawBytes);
		msg.sendToTarget();
	}

	public void registerPort() {
		ports.add(new BufferedPort(this, 0,context));
	}

	public void resetBuffStackRxTx() {
		if (stack != null) {
			stack.handle_cachedata();
			stack.reset_buf();
		}
	}

	public void sendReliableFrame(Frame frame) {
		stack.sendReliableFrame(frame);
	}

}
