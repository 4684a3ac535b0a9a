/*
 * Manages one BLE link to a bond device through FastBle. On a successful connect it subscribes to
 * notifications and sends each incoming packet, by its first byte, to the history, sport heart,
 * action data, action result or raw single-command listener. All outgoing commands pass through
 * the static sendCmd, which queues writes on one single-thread scheduler and sets the static write
 * target that writeCommand reads. History sync is a stateful exchange: syncHistory arms can2cmd,
 * each record header sets a page count, each page reply requests the next page with
 * buildNextRequest, and requestHistory moves to the next record until an all-0xff header ends the
 * sync.
 */
package com.kk.ble_service.bond;

import android.annotation.SuppressLint;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.BondHistoryListener;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.DataReceiveListener;
import com.kk.ble_service.callback.ElectricListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.ReceiveResultListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.CommandBuilder;
import com.kk.ble_service.command.DeviceType;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.BondHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.BondHistoryDataEntity;
import com.kk.ble_service.business.entity.BondHistoryEntity;
import com.kk.ble_service.business.entity.UserEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * bond 的 命令
 */
public class BondCommandManager implements BleConnectListener {
  private BleDevice device;
  /**
   * Static, so it is shared by every instance; it is reassigned on the scheduler thread just
   * before each write, and writeCommand targets whichever device was stored last.
   */
  private static BleDevice writeDevice;
  private ConnectStateListener connectCallback;
  private boolean connected = false;
  private static String writeServiceUuid;
  private static String writeCharacteristicUuid;
  private UserEntity userEntity;
  private ElectricListener electricCallback;
  private SportListener heartCallback;
  private BondHistoryListener historyCallback;
  /**
   * Created on the first sendCmd call; because it has one thread, queued writes run one at a time
   * in the order they were submitted.
   */
  private static Scheduler ioScheduler;
  /**
   * True when the next history notification is a record header, false when it is a page of detail
   * entries; handleHistoryData switches on it.
   */
  private boolean can2cmd = false;
  /**
   * pageCount and currentPage track paging through the current record; currentPage is also copied
   * into the page field of buildNextRequest.
   */
  private int pageCount = 0;
  private int currentPage = 0;
  private BondHistoryEntity historyEntity;
  private BondHistoryDataEntity historyDataEntity;
  private RawDataListener singleCmdCallback;
  private DataReceiveListener actionDataCallback;
  private ReceiveResultListener actionResultCallback;
  private DeviceType actionSession;

  public BondCommandManager() {
  }

  /**
   * 发送单条命令 需要校验
   *
   * @param data 命令
   */
  @SuppressLint("CheckResult")
  public static void sendCmd(final byte[] data, BleDevice device, String serviceUuId,
                             String charACUuid) {
    // Null packets and packets shorter than 20 bytes are dropped without any callback or error.
    if (data == null || data.length < 20) {
      return;
    }
    byte header = data[0];
    if (ioScheduler == null) {
      ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    Flowable.just(data).subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe(new Consumer<byte[]>() {
      @Override
      public void accept(byte[] bytes) throws Exception {
        // The target is stored inside the consumer, so storing it and writing happen together on
        // the single scheduler thread, in queue order.
        writeDevice = device;
        writeServiceUuid = serviceUuId;
        writeCharacteristicUuid = charACUuid;
        writeCommand(bytes);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        System.err.println(throwable.getMessage());
      }
    });

  }

  @Override
  public void OnConnectSuccess(boolean isSuccess, BleDevice bleDevice) {
    // Success is reported to connectCallback only later, from onNotifySuccess, once the
    // notification subscription is in place.
    connected = isSuccess;
    if (isSuccess) {
      device = bleDevice;
      BleManager.getInstance().notify(device, "", "", notifyCallback);
    } else {
      System.out.println("");
      if (connectCallback != null) {
        connectCallback.OnConnectSuccess(false);
      }
    }
  }

  @Override
  public void OnDisConnect(boolean isActive, BleDevice bleDevice) {
    // Any disconnect, whether active or not, clears the connected flag before the listener is
    // told.
    connected = false;
    if (connectCallback != null) {
      connectCallback.OnDisConnect(isActive);
    }
  }


  /**
   * 设置回调的的对象
   *
   * @param callback
   */
  public void setConnectCallBack(ConnectStateListener callback) {
    connectCallback = callback;
  }

  /**
   * 断开连接
   */
  public void disConnect() {
    // Notifications are stopped before the device is disconnected.
    BleManager.getInstance().stopNotify(device, "", "");
    BleManager.getInstance().stopNotify(device, "", "");
    BleManager.getInstance().disconnect(device);
  }


  /**
   * 获取 搜索的状态
   */
  public BleScanState getScanState() {
    return BleManager.getInstance().getScanSate();
  }

  public UserEntity getUserEntity() {
    return userEntity;
  }

  public boolean isConnected() {
    return connected;
  }

  /**
   * 发送动作 指令
   */
  public void sendActonComandCmd(BleActionCommandEntity entity, DataReceiveListener dataCallback,
                                 ReceiveResultListener resultCallback, DeviceType deviceType) {
    // The session and both listeners are stored before the write, so a reply with header 0x10 or
    // 0x31 finds them; a new call replaces the previous listeners.
    actionSession = deviceType;
    actionDataCallback = dataCallback;
    actionResultCallback = resultCallback;
    sendCmd(CommandBuilder.sendActionData(entity), device, "", "");
  }

  /**
   * 发送单条命令
   *
   * @param data
   * @param callback
   */
  public void sendSingleCmd(byte[] data, RawDataListener callback) {
    // Only one single-command listener is kept; it receives every notification whose header has no
    // other route.
    singleCmdCallback = callback;
    sendCmd(data, device, "", "");
  }

  public void setUserEntity(UserEntity userEntity) {
    this.userEntity = userEntity;
  }

  /**
   * Receives every packet from the device once notify succeeds; routing depends only on byte 0,
   * with byte 1 checked for sport packets.
   */
  private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
    @Override
    public void onCharacteristicChanged(byte[] data) {
      System.err.println("bond-cmd receive-->>" + HexUtil.formatHexString(data, true));
      // Headers 0x1e and 0x1f both go to the history state machine; can2cmd, not the header,
      // decides whether the packet is a record header or a page.
      if (data[0] == 0x1e || data[0] == 0x1f) {
        // 历史数据
        handleHistoryData(data);
      } else if (data[0] == 0x16) {
        // 运动心跳
        if (data[1] != CommandBuilder.getCurrentSportType()) {
          // A heart packet whose sport type differs from CommandBuilder's current sport is not
          // parsed; the listener only hears OnDiffSport.
          if (heartCallback != null) {
            heartCallback.OnDiffSport();
          }
        } else {
          parseHeartData(data);
        }
      } else if (data[0] == 0x10) {
        if (actionDataCallback != null) {
          String line = HexUtil.formatHexString(data, true);
          actionDataCallback.OnDataReceive(data, line, actionSession);
        }
      } else if (data[0] == 0x31) {
        ByteUtils.parseActionResultData(data, actionResultCallback, actionSession);
      } else {
        if (singleCmdCallback != null) {
          singleCmdCallback.OnDataReceive(data);
        }
      }
    }

    @Override
    public void onNotifyFailure(BleException exception) {
      System.out.println("cmd onNotifyFailure-->>" + exception.getDescription());
      // The single-command listener receives an empty array so a caller waiting on it is released;
      // failure is then reported and the link dropped.
      byte[] data = {};
      if (singleCmdCallback != null) {
        singleCmdCallback.OnDataReceive(data);
      }
      if (connectCallback != null) {
        connectCallback.OnConnectSuccess(false);
      }
      disConnect();
    }

    @Override
    public void onNotifySuccess() {
      System.out.println("cmd onNotifySuccess-->>Enter!");
      if (connectCallback != null) {
        connectCallback.OnConnectSuccess(true);
      }
    }
  };


  /**
   * Uses the static target fields set in sendCmd; failures are only printed, so callers get no
   * signal of a failed write.
   */
  private static void writeCommand(byte[] data) {
    BleManager.getInstance().write(writeDevice, writeServiceUuid, writeCharacteristicUuid,
                                          data, new BleWriteCallback() {
                                            @Override
                                            public void onWriteFailure(BleException exception) {
                                              System.out.println(exception.getDescription());
                                            }

                                            @Override
                                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                              System.err.println("bond_send-->>" + HexUtil.formatHexString(
                                                  justWrite, true));
                                            }
                                          });
  }


  /**
   * 同步电量
   *
   * @param callback
   */
  public void syncElectric(ElectricListener callback) {
    electricCallback = callback;
    // The first byte of the read value is taken as the battery level.
    BleManager.getInstance().read(device, "", "", new BleReadCallback() {
      @Override
      public void onReadSuccess(byte[] data) {
        System.out.println("onReadSuccess:" + HexUtil.formatHexString(data, true));
        if (electricCallback != null) {
          // The byte is read unsigned; values 1 to 100 pass through as a percentage, while 0 and
          // anything above 100 are reported as 0, e.g. 0xC8 = 200 gives 0.
          if ((data[0] & 0xff) > 0 && (data[0] & 0xff) <= 100) {
            electricCallback.OnReceiveElectric(data[0] & 0xff);
          } else {
            electricCallback.OnReceiveElectric(0);
          }
        }
      }

      @Override
      public void onReadFailure(BleException exception) {
        if (electricCallback != null) {
          electricCallback.OnReceiveElectric(0);
        }
      }
    });
  }

  /**
   * 开始同步历史数据
   *
   * @param data
   * @param callback
   */
  public void syncHistory(byte[] data, BondHistoryListener callback) {
    historyCallback = callback;
    // Clears records from any earlier sync; can2cmd is set so the first reply is parsed as a
    // record header.
    historyEntity = new BondHistoryEntity();
    historyEntity.datas = new ArrayList<>();
    can2cmd = true;
    sendCmd(data, device, "", "");
  }

  /**
   * 设置运动心跳回调
   *
   * @param callback
   */
  public void setHeartCallBack(SportListener callback) {
    heartCallback = callback;
  }

  private void parseHeartData(byte[] data) {
    if (heartCallback != null) {
      // Layout: byte 2 sequence, bytes 3–6 heart, 7–10 oxygen, 11–14 distance, and bytes 15–17
      // hold speed and frequency as bit fields.
      int seq = data[2] & 0xff;
      int heart = ByteUtils.byteArrayToInt(new byte[]{data[3], data[4], data[5], data[6]});
      int oxygen = ByteUtils.byteArrayToInt(new byte[]{data[7], data[8], data[9], data[10]});
      int distance = ByteUtils.byteArrayToInt(new byte[]{data[11], data[12], data[13], data[14]});
      String s1 = ByteUtils.getBit(data[15]);
      String s2 = ByteUtils.getBit(data[16]);
      String s3 = ByteUtils.getBit(data[17]);
      String binary = s1 + s2 + s3;
      // The first 12 bits of the joined bit strings are speed and the next 9 are frequency; with
      // eight bits per byte, 0x01 0x40 0x80 give speed 20 and frequency 16.
      int speed = Integer.parseInt(binary.substring(0, 12), 2);
      int freq = Integer.parseInt(binary.substring(12, 21), 2);
      heartCallback.OnHeartBack(heart, oxygen, seq, distance, speed, freq);
    }
  }

  private void handleHistoryData(byte[] data) {
    if (can2cmd) {
      // 第一个 命令
      can2cmd = false;
      // Header layout: byte 1 sport type, then four-byte fields for start time (2–5), duration
      // (6–9), steps (10–13), calories (14–17) and distance (18–21).
      if (isEndMarker(data)) {
        // 结束了
        historyCallback.onReceiveData(historyEntity);
      } else {
        historyDataEntity = new BondHistoryDataEntity();
        // The record is added to the list before its duration is checked, so a record with an
        // all-0xff duration stays in the list with no details.
        historyEntity.datas.add(historyDataEntity);
        if (historyDataEntity.details == null) {
          historyDataEntity.details = new ArrayList<>();
        }
        historyDataEntity.details.clear();
        historyDataEntity.sportType = data[1];
        historyDataEntity.startTime = ByteUtils.byteArrayToInt(new byte[]{data[2], data[3], data[4],
            data[5]});
        historyDataEntity.duration = ByteUtils.byteArrayToInt(new byte[]{data[6], data[7], data[8],
            data[9]});
        historyDataEntity.steps = ByteUtils.byteArrayToInt(new byte[]{data[10], data[11], data[12],
            data[13]});
        historyDataEntity.cal = ByteUtils.byteArrayToInt(new byte[]{data[14], data[15], data[16],
            data[17]});
        historyDataEntity.distance = ByteUtils.byteArrayToInt(new byte[]{data[18], data[19],
            data[20], data[21]});
        if (historyDataEntity.duration == ByteUtils.byteArrayToInt(new byte[]{-1, -1, -1, -1})) {
          // 结束了 开始下一条
          requestHistory();
          return;
        }
        // 每页 180 个单位
        pageCount = historyDataEntity.duration / 180;
        if (historyDataEntity.duration % 180 > 0) {
          pageCount++;
        }
        currentPage = 1;
        // Requests page 1; its reply arrives with can2cmd false and goes to the page branch below.
        sendCmd(buildNextRequest(), device, "", "");
      }
    } else {
      // 第二个 命令
      for (int i = 0; i < 234; ) {
        if (currentPage == pageCount) {
          // Only on the last page can an all-0xff entry appear; it ends the page early so the
          // padding is not stored as data.
          if (isEmptyDetail(data, i + 8)) {
            break;
          }
        }
        BondHistoryDataDetailEntity detail = new BondHistoryDataDetailEntity();
        detail.heartRates = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
          detail.heartRates.add(data[i + 8 + j] & 0xff);
        }
        String s1 = ByteUtils.getBit(data[i + 8 + 10]);
        String s2 = ByteUtils.getBit(data[i + 8 + 11]);
        String s3 = ByteUtils.getBit(data[i + 8 + 12]);
        String binary = s1 + s2 + s3;
        detail.speed = Integer.parseInt(binary.substring(0, 12), 2);
        detail.stepFreq = Integer.parseInt(binary.substring(12, 21), 2);
        historyDataEntity.details.add(detail);
        i += 13;
      }
      currentPage++;
      // When the page just read was the last one, the record is closed and the next record is
      // requested; otherwise the next page is requested.
      if (currentPage > pageCount) {
        // 结束一条 开始 下一条
        requestHistory();
      } else {
        sendCmd(buildNextRequest(), device, "", "");
      }
    }
  }

  /**
   * 是否是结束了
   *
   * @param data
   */
  private boolean isEndMarker(byte[] data) {
    // Checks bytes 1 through 21, the same span as the header fields; byte 0 is not checked.
    for (int i = 1; i < 22; i++) {
      if (data[i] != (byte) 0xff) {
        return false;
      }
    }

    return true;
  }

  /**
   * 是否是空
   *
   * @param data
   * @param start
   */
  private boolean isEmptyDetail(byte[] data, int start) {
    for (int i = 0; i < 13; i++) {
      if (data[i + start] != (byte) 0xff) {
        return false;
      }
    }

    return true;
  }

  /**
   * 开始请求下一条记录
   */
  @SuppressLint("CheckResult")
  private void requestHistory() {
    // Setting the page to 65535 makes buildNextRequest send 0xff 0xff in the page bytes as a
    // closing request. After 500 ms on RxJava's computation scheduler, can2cmd is rearmed and the
    // next record header is requested.
    currentPage = 65535;
    sendCmd(buildNextRequest(), device, "", "");
    Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) throws Exception {
        can2cmd = true;
        sendCmd(CommandBuilder.getHistory(), device, "", "");
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        System.err.println(throwable.getMessage());
      }
    });
  }

  /**
   * 构建 请求的数据
   */
  private byte[] buildNextRequest() {
    // Builds a 20-byte request, exactly the minimum sendCmd accepts: header 0x1f, the record's
    // sport type, its start time bytes from offset 2, bytes 2 and 3 of the converted page number
    // at offsets 6–7, the constant 0xea at offset 8, and zeros after it.
    byte[] re = new byte[20];
    re[0] = 0x1f;
    re[1] = historyDataEntity.sportType;
    byte[] startTime = ByteUtils.intToByteArray(historyDataEntity.startTime);
    System.arraycopy(startTime, 0, re, 2, startTime.length);
    byte[] page = ByteUtils.intToByteArray(currentPage);
    re[6] = page[2];
    re[7] = page[3];
    re[8] = (byte) 0xea;
    return re;
  }

}
