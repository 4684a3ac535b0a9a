/*
 * Sends command frames in order from a 50-slot circular queue and reassembles incoming
 * notification bytes into frames. Incoming bytes arrive as message 1 on the worker thread that
 * intiStack starts, writeAndParse appends them to rxBuffer, and parseFrames reads a 4-byte header
 * of type, length and check fields. Data frames of types 20, 22 and 23 go to the dispatcher with
 * the type byte in front, and type 19 is an acknowledgement reported for currentFrame. cancel
 * tears down the thread and timer, so intiStack must run again before further messages can be
 * handled.
 */
package com.kk.sport.ble;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Timer;

public class RxTxStack {
	
	private FrameDispatcher dispatcher; // 命令转发器
	private HandlerThread workerThread; // 工作线程
	private Handler.Callback callback; // 线程回调
	private Handler handler; // 消息处理器
	private int sendIndex = 0; // 发送帧索引（取最早那条发送命令索引）
	private int writeIndex = 0; // 写到缓存数据当中索引
	private int waitSequence = 0; // 等待回复Ack Sequence号
	private boolean waitingAck = false; // 是否在等设备返回Ack标志位

	private Frame[] frames = new Frame[50];   // 缓存最近发送的命令
	private RingBuffer rxBuffer; // 获取通知接收的数据缓存到Buffer当中,等待回复时就从当前Buffer数据中取
	private Frame currentFrame;  // 当前发送的Frame
	private Timer timer; // 计时器

	public RxTxStack(BleManager manager, FrameDispatcher dispatcher) {
		this.dispatcher = dispatcher;

		// Starts at 100 bytes; RingBuffer doubles it whenever a write would not fit.
		rxBuffer = new RingBuffer(100);
		
	}

	// 清除发送命令
	private void clearFrames() {
		for (int i = 0; i < frames.length; i++) {
			frames[i] = null;
		}
	}

	private void sendNextFrame() {
		SerialLog.PrintMessage("stackRXTX",
				"rx isWaittingack-->" + waitingAck + "mSendIndex-->" + sendIndex);
		if (frames != null && frames.length > 0) {
			// Slot indices wrap at 50, the size of frames, and sendReliableFrame wraps writeIndex
			// the same way, so both walk the slots in the same order.
			if (sendIndex == 50) {
				sendIndex = 0;
			}
			Frame rFrame = frames[sendIndex];
			if (rFrame != null) {
				currentFrame = rFrame;
				rFrame.slotIndex = sendIndex;
				// The awaited sequence is the slot index; parseFrames only logs it next to the
				// value carried by an incoming ack.
				waitSequence = sendIndex;
				byte[] mbytes = rFrame.getFrameBytes();
				if (rFrame.frameType == 3) {
					Intent intent = new Intent("com.digicare.broadcast.syncingdata.sucess");
					dispatcher.getContext().sendBroadcast(intent);
				}
				transmit(mbytes);
				sendIndex++;
				// Type 1 frames clear waitingAck as soon as they are sent; for other types
				// parseFrames clears it when a type 22 or 23 frame arrives.
				if (rFrame.frameType == 1) {
					waitingAck = false;
				} else {
					SerialLog.PrintMessage("Tx sequence-->" + sendIndex);
				}
			} else {
				SerialLog.PrintMessage("rx sendNextFrame rFrame=NULL");
				return;
			}
		}
	}

	/**
	 * Afterwards getHanlder returns null until intiStack runs again.
	 */
	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		callback = null;
		handler = null;
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
		if (rxBuffer != null) {
			// Takes the stack's monitor, which writeAndParse and parseFrames also hold, so the
			// buffer is not reset partway through a parse.
			synchronized (this) {
				rxBuffer.reset();
			}
		}
		if (frames != null) {
			clearFrames();
		}
		waitingAck = false;
		writeIndex = 0;
		sendIndex = 0;
		SerialLog.PrintMessage("stackRxTx reset ");
	}

	private class RxTxCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				byte[] mbyte = (byte[]) msg.obj;
				writeAndParse(mbyte);
			} 
			// Returning false lets the Handler run its own handleMessage as well, which does
			// nothing for a plain Handler.
			return false;
		}
	}

	public Handler getHanlder() {
		return handler;
	}

	// 向转发器发送一条空消息
	public void handle_cachedata() {
		byte[] dd = new byte[2];
		dispatcher.DispatchMessage(dd);

	}

	// 初始化工作线程，创建消息队列
	public void intiStack() {
		workerThread = new HandlerThread("RxTxThread");
		workerThread.start();
		callback = new RxTxCallback();
		// The callback runs on the worker thread's looper, so all incoming messages are parsed on
		// that single thread in arrival order.
		handler = new Handler(workerThread.getLooper(), callback);
		timer = new Timer();

	}

	// 重置缓存
	public void reset_buf() {
		if (rxBuffer != null) {
			rxBuffer.reset();
		}
		if (frames != null) {
			clearFrames();
		}
	}

	// 发送有应答的数据
	public void sendReliableFrame(Frame frame) {
		if (frame == null) {
			return;
		}
		// Stores the frame in the next slot and at once tries to send the slot at sendIndex.
		if (writeIndex == 50) {
			writeIndex = 0;
		}
		frames[writeIndex] = frame;
		writeIndex += 1;
		sendNextFrame();
	}

	// 把蓝牙数据写入Buffer并解析
	private synchronized void writeAndParse(byte[] rawBytes) {
		rxBuffer.writeBytes(rawBytes);
		int before;
		// Repeats while each pass consumes bytes, so several frames delivered in one notification
		// are all handled; it stops when a pass leaves the readable length unchanged, as with an
		// incomplete frame.
		do {
			before = rxBuffer.getEnableReadLen();
			parseFrames();
		} while (rxBuffer.getEnableReadLen() < before);
	}

	// 对接收的数据进行解析并且转发
	private synchronized void parseFrames() {
		// The header is only peeked here, and each branch decides how far to advance, so a frame
		// whose body has not fully arrived stays in place for the next call.
		if (rxBuffer.getEnableReadLen() < 4) {
			return;
		}
		byte[] headerBuf = rxBuffer.readBytes(4);
		ReadCursor headerCursor = new ReadCursor(0);
		short frametype = ByteReader.ReadUint8(headerBuf, headerCursor.getValue(), headerCursor);
		int seuqunce_len = ByteReader.ReadUint16(headerBuf, headerCursor.getValue(),
				headerCursor);

		int crc = ByteReader.ReadUint8(headerBuf, headerCursor.getValue(),
				headerCursor);
		SerialLog.PrintMessage("TAG", "crc=" + crc);
		SerialLog.PrintMessage("seuqunce_len-->" + seuqunce_len + "frametype-->" + frametype);
		if (frametype == 20) {
			// For example, a length of 6 needs 10 readable bytes, header plus body; with fewer the
			// whole frame waits.
			if (rxBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
				return;
			}

			byte[] tempBuf = new byte[4 + seuqunce_len];
			byte[] frameBuf = rxBuffer.readBytes(tempBuf.length);
			// Header and body are consumed together, and a zero-length frame is consumed and then
			// dropped without being dispatched.
			rxBuffer.moveReadPoint(frameBuf.length);
			if (seuqunce_len == 0) {
				return;
			}
			byte[] contentBuf = new byte[seuqunce_len];
			ReadCursor contentCursor = new ReadCursor(0);
			contentBuf = ByteReader.ReadByteArray(frameBuf, 4, contentBuf.length, contentCursor);

			// Rebuilds the frame as the type byte followed by the body, the layout DispatchMessage
			// splits apart.
			byte[] datas = new byte[seuqunce_len + 1];
			datas[0] = (byte) frametype;
			System.arraycopy(contentBuf, 0, datas, 1, contentBuf.length);
			dispatcher.DispatchMessage(datas);

		} else if (frametype == 19) {
			SerialLog.PrintMessage("on received ackframe--> sequnece-->" + seuqunce_len
					+ "mWaitSequence-->" + waitSequence);
			rxBuffer.moveReadPoint(4);
			dispatcher.notifyCommandState(currentFrame, 0);
		} else if (frametype == 22) {
			if (rxBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
				return;
			}
			byte[] tempBuf = new byte[4 + seuqunce_len];
			byte[] frameBuf = rxBuffer.readBytes(tempBuf.length);
			rxBuffer.moveReadPoint(tempBuf.length);
			if (seuqunce_len == 0) {
				return;
			}
			byte[] contentBuf = new byte[seuqunce_len];
			ReadCursor contentCursor = new ReadCursor(0);
			contentBuf = ByteReader.ReadByteArray(frameBuf, 4, contentBuf.length, contentCursor);

			byte[] datas = new byte[seuqunce_len + 1];
			datas[0] = (byte) frametype;
			System.arraycopy(contentBuf, 0, datas, 1, contentBuf.length);
			dispatcher.DispatchMessage(datas);
			waitingAck = false;
		} else if (frametype == 23) {
			if (rxBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
				return;
			}
			byte[] tempBuf = new byte[4 + seuqunce_len];
			byte[] frameBuf = rxBuffer.readBytes(tempBuf.length);
			rxBuffer.moveReadPoint(tempBuf.length);
			if (seuqunce_len == 0) {
				return;
			}
			byte[] contentBuf = new byte[seuqunce_len];
			ReadCursor contentCursor = new ReadCursor(0);
			contentBuf = ByteReader.ReadByteArray(frameBuf, 4, contentBuf.length, contentCursor);

			byte[] datas = new byte[seuqunce_len + 1];
			datas[0] = (byte) frametype;
			System.arraycopy(contentBuf, 0, datas, 1, contentBuf.length);
			dispatcher.DispatchMessage(datas);
			waitingAck = false;
		} else {
			rxBuffer.moveReadPoint(4);
			SerialLog.PrintMessage("frame type is error");
		}

	}

	private void transmit(byte[] values) {
	}

}
