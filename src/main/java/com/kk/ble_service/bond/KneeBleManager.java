/*
 * Talks to one BLE device through FastBle. After a connection it enables notifications, sends
 * commands of at least 20 bytes through one shared single-thread scheduler, and routes each
 * notification by its first byte to a parser that fills an entity for a listener. Both history
 * downloads are loops driven by notifications: a header describes a session, the code computes how
 * many data packets to request and asks for them one index at a time. It then sends a closing
 * request and, 500 ms later, asks for the next header, until an all-0xFF header ends the download.
 * Listeners, sessions and packet counters are shared fields, so set each listener before its
 * command and run one download at a time.
 */
package com.kk.ble_service.bond;

import android.annotation.SuppressLint;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataEntity;
import com.kk.ble_service.business.entity.KneeHistoryEntity;
import com.kk.ble_service.business.entity.KneeHistoryOriginalDataEntity;
import com.kk.ble_service.business.entity.KneeOriginalHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.KneeOriginalHistoryEntity;
import com.kk.ble_service.business.entity.RealMottionEntity;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.DataReceiveListener;
import com.kk.ble_service.callback.ElectricListener;
import com.kk.ble_service.callback.KneeHistoryListener;
import com.kk.ble_service.callback.KneeOriginalHistoryListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.ReceiveResultListener;
import com.kk.ble_service.callback.RealMotionListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.CommandBuilder;
import com.kk.ble_service.command.DeviceType;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class KneeBleManager implements BleConnectListener {
    /**
     * Set only by a successful connect callback. Every send, read and disconnect below uses it, so
     * those calls need a prior successful connection.
     */
    private BleDevice bleDevice;
    /**
     * Receives every notification whose first byte matches no parser, plus the made-up two-byte
     * packet sent when enabling notifications fails.
     */
    private RawDataListener singleCmdCallback;
    private UserEntity userEntity;
    private RealMotionListener realMotionCallback;
    private ConnectStateListener connectCallback;
    private SportListener heartCallback;
    private ElectricListener electricCallback;
    /**
     * True while the next 0x1a/0x1b or 0x1c/0x1d notification should be read as a session header,
     * false while that session's data packets arrive. The sync methods and the finish timers set
     * it; each accepted header clears it.
     */
    private boolean waitingHistory = false;
    private KneeHistoryListener historyCallback;
    private KneeOriginalHistoryListener originalHistoryCallback;
    /**
     * historyEntity collects every session of one sync; historyDataEntity is the session whose
     * details are currently being filled. The original-history pair works the same way.
     */
    private KneeHistoryEntity historyEntity;
    private KneeOriginalHistoryEntity originalHistoryEntity;
    private KneeHistoryDataEntity historyDataEntity;
    private KneeHistoryOriginalDataEntity originalDataEntity;
    /**
     * Shared by both downloads. totalPackets is the data-packet count of the current session, and
     * packetIndex is the next index to request, starting at 1; 0xFFFF marks the closing request.
     */
    private int totalPackets=0,packetIndex=0;
    private DataReceiveListener actionCallback;
    private ReceiveResultListener actionResultCallback;
    /**
     * Handed along with action data and action results; set only by sendActonComandCmd.
     */
    private DeviceType sportType;

    /**
     * Static, so every instance shares one queue and their commands are written one after another.
     */
    private static Scheduler scheduler;

    /**
     * Becomes true on a successful connect callback, before notifications are known to work.
     */
    private boolean connected=false;

    /**
     * 回调类
     */
    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onCharacteristicChanged(byte[] data) {
            System.err.println("left - cmd receive-->>" + HexUtil.formatHexString(data, true));
            if(data==null||data.length==0){
                return;
            }
            // Both 0x1c and 0x1d go to the summary handler, which chooses header or data from
            // waitingHistory, not from which of the two bytes arrived.
            if(data[0]==(byte)0x1c||data[0]==(byte)0x1d){
                handleHistoryPacket(data);
                return;
            }
            if(data[0]==(byte)0x1a||data[0]==(byte)0x1b){
                handleOriginalHistory(data);
                return;
            }
            if(data[0]==(byte)0x16){
                // Heart packets need 18 bytes because handleHeartData reads up to index 17; a
                // sport type other than CommandBuilder's current one only triggers OnDiffSport.
                if(data.length<18){
                    return;
                }
                if(data[1]!=CommandBuilder.getCurrentSportType()){
                    if(heartCallback!=null){
                        heartCallback.OnDiffSport();
                    }
                    return;
                }
                handleHeartData(data);
                return;
            }
            if(data[0]==(byte)0x15){
                // Motion packets need 29 bytes because handleRealMotion reads up to index 28.
                if(data.length<29){
                    return;
                }
                if(data[1]!=CommandBuilder.getCurrentSportType()){
                    if(realMotionCallback!=null)
                        realMotionCallback.OnDiffSport(DeviceType.LKeeStrap);
                    return;
                }
                handleRealMotion(data);
                return;
            }
            if(data[0]==0x10){
                if(actionCallback!=null){
                    String result = HexUtil.formatHexString(data, true);
                    actionCallback.OnDataReceive(data,result,sportType);
                }
                return;
            }
            if(data[0]==0x31){
                // Parsing and delivery are left to ByteUtils, using the listener and type stored
                // by sendActonComandCmd.
                ByteUtils.parseActionResultData(data,actionResultCallback,sportType);
                return;
            }
            if(singleCmdCallback!=null){
                singleCmdCallback.OnDataReceive(data);
            }

        }

        @Override
        public void onNotifyFailure(BleException exception) {
            System.out.println("cmd onNotifyFailure-->>" + exception.getDescription());
            // Notification setup failed: the raw-data listener gets this two-byte packet, the
            // connect listener gets false, and the link is closed.
            byte[] data=new byte[2];
            data[0]=(byte)0x30;
            data[1]=(byte)0x03;
            if(singleCmdCallback!=null){
                singleCmdCallback.OnDataReceive(data);
            }
            if(connectCallback!=null){
                connectCallback.OnConnectSuccess(false);
            }
            disConnect();
        }

        @Override
        public void onNotifySuccess() {
            System.out.println("cmd onNotifySuccess-->>Enter!");
            // The connect listener hears success only here, once notifications are on, not when
            // the link itself comes up.
            if(connectCallback!=null){
                connectCallback.OnConnectSuccess(true);
            }
        }
    };

    /**
     * 写数据
     *
     * @param command
     */
    @SuppressLint("CheckResult")
    public static void sendCmd(byte[] command, BleDevice device,String serviceUuid,String charUuid) {
        // Null commands and commands shorter than 20 bytes are dropped silently; the request
        // builders here make exactly 20 bytes, so they pass.
        if (command != null&&command.length>=20) {
            byte cmd = command[0];
            // The scheduler is created on the first send and then reused. The pool has one
            // thread, so consecutive commands are written in the order they were sent.
            if(scheduler==null){
                ExecutorService cmdPool= Executors.newSingleThreadExecutor();
                scheduler= Schedulers.from(cmdPool);
            }
            // The returned Disposable is ignored, hence the CheckResult suppression; an exception
            // thrown while writing is only printed.
            Flowable.just(command).subscribeOn(scheduler).observeOn(scheduler).subscribe(new Consumer<byte[]>() {
                @Override
                public void accept(byte[] bytes) throws Exception {
                    writeData(bytes, device, serviceUuid, charUuid);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    System.err.println(throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void OnConnectSuccess(boolean success, BleDevice bleDevice) {
        // On success it keeps the device and subscribes to the command notify characteristic; the
        // listener is told later from onNotifySuccess or onNotifyFailure. On failure the listener
        // is told at once.
        connected=success;
        if(success){
            this.bleDevice=bleDevice;
            Log.e("wl","OnConnectSuccess: "+this.bleDevice.getKey());
            BleManager.getInstance().notify(this.bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e", notifyCallback);
        }else{
            System.out.println("蓝牙连接失败!!!");
            if(connectCallback!=null) {
                connectCallback.OnConnectSuccess(false);
            }
        }
    }

    @Override
    public void OnDisConnect(boolean isActiveDisConnected, BleDevice bleDevice) {
        // The flag is cleared before forwarding, so a listener that calls isConnected sees false.
        connected=false;
        if(connectCallback!=null){
            connectCallback.OnDisConnect(isActiveDisConnected);
        }
    }

    public void disConnect(){
        // Stops notifications on the command characteristic and on the standard Battery Level
        // characteristic, then drops the link.
        BleManager.getInstance().stopNotify(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        BleManager.getInstance().stopNotify(bleDevice, "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb");
        BleManager.getInstance().disconnect(bleDevice);
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendActonComandCmd(BleActionCommandEntity entity, DataReceiveListener dataReceiveListener, ReceiveResultListener receiveResultListener, DeviceType type){
        // The listeners and type are stored before the write because the 0x10 and 0x31 replies are
        // routed through these fields.
        sportType=type;
        actionCallback=dataReceiveListener;
        actionResultCallback=receiveResultListener;
        byte[] actionData=CommandBuilder.sendActionData(entity);
        sendCmd(actionData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    public void sendSingleCmd(byte[] cmd,RawDataListener callback){
        // The listener stays in place for later unmatched notifications until another call
        // replaces it.
        this.singleCmdCallback=callback;
        sendCmd(cmd,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    public void setConnectCallBack(ConnectStateListener callback){
        this.connectCallback=callback;
    }

    public void setHeartCallBack(SportListener fastCallback){
        this.heartCallback=fastCallback;
    }

    public void setRealMottionCallBack(RealMotionListener callback){
        this.realMotionCallback=callback;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void syncElectric(ElectricListener callback){
        electricCallback=callback;
        // Reads the standard Battery Level characteristic once; a failed read reports 0.
        BleManager.getInstance().read(bleDevice, "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb",new BleReadCallback(){
            @Override
            public void onReadFailure(BleException exception) {
                if(electricCallback!=null)
                    electricCallback.OnReceiveElectric(0);
            }

            @Override
            public void onReadSuccess(byte[] data) {
                System.out.println("onReadSuccess:" + HexUtil.formatHexString(data,true));
                if(electricCallback!=null){
                    // Only 1 to 100, taken from the unsigned first byte, pass through. Anything
                    // else, for example 0 or 0xC8 (200), is reported as 0.
                    if((data[0]&0xFF)>0&&(data[0]&0xFF)<=100){
                        electricCallback.OnReceiveElectric(data[0]&0xFF);
                    }else{
                        electricCallback.OnReceiveElectric(0);
                    }
                }
            }
        });
    }

    public void syncHistory(byte[] cmd,KneeHistoryListener callback){
        this.historyCallback=callback;
        // A fresh entity per sync keeps sessions from an earlier sync out. Setting waitingHistory
        // makes the first 0x1c/0x1d reply parse as a header.
        historyEntity=new KneeHistoryEntity();
        historyEntity.datas=new ArrayList<>();
        waitingHistory=true;
        sendCmd(cmd,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    public void syncOriginalHistory(byte[] cmd,KneeOriginalHistoryListener callback){
        this.originalHistoryCallback=callback;
        originalHistoryEntity=new KneeOriginalHistoryEntity();
        originalHistoryEntity.datas=new ArrayList<>();
        // Same protocol as syncHistory, but for the raw records; it shares waitingHistory and the
        // packet counters with it.
        waitingHistory=true;
        sendCmd(cmd,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    /**
     * Handles 0x1a/0x1b notifications. In header mode it opens a session and requests packet 1; in
     * data mode it decodes seven-byte records and then requests the next index or closes the
     * session.
     */
    private void handleOriginalHistory(byte[] data){
        if(waitingHistory){
            // A short header is ignored and waitingHistory stays set, so the next packet is still
            // read as a header.
            if(data.length<22){
                return;
            }
            waitingHistory=false;
            if(isEndMarker(data)){
                // An all-0xFF header means no sessions remain. The whole entity goes to the
                // listener, and the loop stops because nothing further is sent.
                originalHistoryCallback.onReceiveData(originalHistoryEntity);
            }else{
                originalDataEntity=new KneeHistoryOriginalDataEntity();
                originalHistoryEntity.datas.add(originalDataEntity);
                if(originalDataEntity.details==null)
                    originalDataEntity.details=new ArrayList<>();
                originalDataEntity.details.clear();
                // Header layout: byte 1 is the sport type, then four-byte fields for start time
                // (2-5), duration (6-9), steps (10-13), calories (14-17) and distance (18-21),
                // each converted by ByteUtils.byteArrayToInt.
                originalDataEntity.sportType=data[1];
                byte[] sTimeBytes = new byte[4];
                sTimeBytes[0] = data[2];
                sTimeBytes[1] = data[3];
                sTimeBytes[2] = data[4];
                sTimeBytes[3] = data[5];
                originalDataEntity.startTime = ByteUtils.byteArrayToInt(sTimeBytes);
                byte[] sportBytes = new byte[4];
                sportBytes[0] = data[6];
                sportBytes[1] = data[7];
                sportBytes[2] = data[8];
                sportBytes[3] = data[9];
                originalDataEntity.duration = ByteUtils.byteArrayToInt(sportBytes);

                byte[] stepBytes = new byte[4];
                stepBytes[0] = data[10];
                stepBytes[1] = data[11];
                stepBytes[2] = data[12];
                stepBytes[3] = data[13];
                originalDataEntity.steps = ByteUtils.byteArrayToInt(stepBytes);

                byte[] calBytes = new byte[4];
                calBytes[0] = data[14];
                calBytes[1] = data[15];
                calBytes[2] = data[16];
                calBytes[3] = data[17];
                originalDataEntity.cal= ByteUtils.byteArrayToInt(calBytes);

                byte[] distanceBytes = new byte[4];
                distanceBytes[0] = data[18];
                distanceBytes[1] = data[19];
                distanceBytes[2] = data[20];
                distanceBytes[3] = data[21];
                originalDataEntity.distance = ByteUtils.byteArrayToInt(distanceBytes);

                // A duration equal to the int built from four 0xFF bytes marks a session without
                // data, so the closing request is sent at once and no data packet is requested.
                if(originalDataEntity.duration==ByteUtils.byteArrayToInt(new byte[]{(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF})){
                    finishOriginalHistory();
                }else{
                    // The formula counts duration*10 records at up to 33 per packet and rounds up.
                    // Duration 100 gives 1000/33 = 30 remainder 10, so 31 packets.
                    totalPackets=(originalDataEntity.duration*10)/33;
                    if((originalDataEntity.duration*10)%33>0){
                        totalPackets=totalPackets+1;
                    }
                    Log.e("wl","总共: "+totalPackets);
                    // Indexes start at 1; each request carries the session's sport type and start
                    // time along with the index.
                    packetIndex=1;
                    byte[] sendData=buildOriginalRequest();
                    sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");

                }
            }
        }else{
            // Any 0x1a/0x1b packet arriving while not waiting is taken as data. Records start at
            // byte 8 in steps of 7 (i = 0, 7 ... 224), so there are at most 33 per packet, and the
            // length check stops early on a shorter packet.
            for(int i=0;i<231;i=i+7){
                if(8+i+7>data.length){
                    break;
                }
                // the last packet ends at the first all-0xFF record
                if(packetIndex==totalPackets&&isEmptyRecord(data,8+i)){
                    break;
                }
                KneeOriginalHistoryDataDetailEntity detail=new KneeOriginalHistoryDataDetailEntity();
                // Seven bytes give 56 binary digits, assuming getBit yields eight per byte. Six
                // 9-bit fields fill bits 0-53, so each value is 0 to 511, and the last two bits
                // are ignored.
                String bits=ByteUtils.getBit(data[8+i+0])+ByteUtils.getBit(data[8+i+1])+ByteUtils.getBit(data[8+i+2])
                        +ByteUtils.getBit(data[8+i+3])+ByteUtils.getBit(data[8+i+4])+ByteUtils.getBit(data[8+i+5])+ByteUtils.getBit(data[8+i+6]);
                String leftRow=bits.substring(0,9);
                detail.row1= Integer.parseInt(leftRow,2);
                String leftPicth=bits.substring(9,18);
                detail.picth1= Integer.parseInt(leftPicth,2);
                String leftYaw=bits.substring(18,27);
                detail.yaw1= Integer.parseInt(leftYaw,2);


                // Bits 27-53 repeat the same three-field layout for the second group, stored in
                // row2, picth2 and yaw2.
                String rightRow=bits.substring(27,36);
                detail.row2=Integer.parseInt(rightRow,2);
                String rightPicth=bits.substring(36,45);
                detail.picth2=Integer.parseInt(rightPicth,2);
                String rightYaw=bits.substring(45,54);
                detail.yaw2=Integer.parseInt(rightYaw,2);

                originalDataEntity.details.add(detail);
            }
            // Once the reply to index totalPackets is handled, packetIndex exceeds totalPackets
            // and the session closes. With 31 packets, the 31st reply moves it to 32 and calls
            // finishOriginalHistory.
            packetIndex++;
            if(packetIndex>totalPackets){
                finishOriginalHistory();
            }else{
                Log.e("wl","当前段: "+packetIndex);
                byte[] sendData=buildOriginalRequest();
                sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }
    }



    /**
     * Decodes a 0x15 packet: byte 1 is the sport type; four-byte steps, calories and distance sit
     * at 2, 6 and 10; one-byte intensity and pressure at 14 and 15; a 72-bit field block at 16-24;
     * and a four-byte duration at 25-28.
     */
    private void handleRealMotion(byte[] data) {
        RealMottionEntity realMottionEntity=new RealMottionEntity();
        realMottionEntity.sportType=data[1];
        byte[] stepBytes=new byte[4];
        stepBytes[0]=data[2];
        stepBytes[1]=data[3];
        stepBytes[2]=data[4];
        stepBytes[3]=data[5];
        realMottionEntity.steps= ByteUtils.byteArrayToInt(stepBytes);
        byte[] calBytes=new byte[4];
        calBytes[0]=data[6];
        calBytes[1]=data[7];
        calBytes[2]=data[8];
        calBytes[3]=data[9];
        realMottionEntity.cal= ByteUtils.byteArrayToInt(calBytes);
        byte[] distanceBytes=new byte[4];
        distanceBytes[0]=data[10];
        distanceBytes[1]=data[11];
        distanceBytes[2]=data[12];
        distanceBytes[3]=data[13];
        realMottionEntity.distance= ByteUtils.byteArrayToInt(distanceBytes);
        realMottionEntity.exerciseIntensity=data[14]&0xFF;
        realMottionEntity.kneePressure=data[15]&0xFF;

        // The 72 bits split into 12-bit speed, 9-bit cadence, 9-bit stride, 13-bit vertical
        // amplitude and two 12-bit times, 67 bits in all. The last five bits are unused; summary
        // history records use the same layout.
        String bits=ByteUtils.getBit(data[16])+ByteUtils.getBit(data[17])+ByteUtils.getBit(data[18])+
                ByteUtils.getBit(data[19])+ByteUtils.getBit(data[20])+ByteUtils.getBit(data[21])+
                ByteUtils.getBit(data[22])+ByteUtils.getBit(data[23])+ByteUtils.getBit(data[24]);
        String speed=bits.substring(0,12);
        realMottionEntity.speed= Integer.parseInt(speed,2);
        String cadence=bits.substring(12,21);
        realMottionEntity.cadence= Integer.parseInt(cadence,2);
        String stride=bits.substring(21,30);
        realMottionEntity.stride= Integer.parseInt(stride,2);
        String va=bits.substring(30,43);
        realMottionEntity.verticalAmplitude= Integer.parseInt(va,2);
        String touch=bits.substring(43,55);
        realMottionEntity.touchTime= Integer.parseInt(touch,2);
        String vacate=bits.substring(55,67);
        realMottionEntity.vacateTime= Integer.parseInt(vacate,2);
        byte[] duraBytes=new byte[4];
        duraBytes[0]=data[25];
        duraBytes[1]=data[26];
        duraBytes[2]=data[27];
        duraBytes[3]=data[28];
        realMottionEntity.duration= ByteUtils.byteArrayToInt(duraBytes);
        // Without a listener the decoded entity is simply discarded.
        if(realMotionCallback!=null){
            realMotionCallback.OnRealMottionBack(realMottionEntity,DeviceType.LKeeStrap);
        }
    }

    /**
     * 写数据
     *
     * @param command
     */
    private static void writeData(byte[] command, BleDevice device, String serviceUuid, String charUuid) {
        // Runs on the command scheduler's thread. Outcomes are only printed; nothing retries, and
        // no listener is told.
        BleManager.getInstance().write(device, serviceUuid, charUuid, command, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                System.err.println("left_send-->>" + HexUtil.formatHexString(justWrite, true));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                System.out.println(exception.getDescription());
            }
        });
    }


    /**
     * Reads bytes 1 to 21, so the packet needs at least 22 bytes, which both callers check first.
     * Byte 0, the packet type, is not examined.
     */
    private boolean isEndMarker(byte[] packet) {
        for (int i = 1; i < 22; i++) {
            if (packet[i] != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void finishOriginalHistory(){
        // 0xFFFF stands in for the packet index so the same builder yields the closing request;
        // the next header resets packetIndex to 1 before any data request.
        packetIndex=0xFFFF;
        byte[] sendData=buildOriginalRequest();
        sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        // The timer spaces the closing request and the next header request at least 500 ms
        // apart without blocking the thread that delivered the notification.
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Only after the delay does the next 0x1a/0x1b notification count as a header
                // again; the request for it comes from CommandBuilder.getOriginalKneeHistory.
                waitingHistory=true;
                byte[] oSportCmd=CommandBuilder.getOriginalKneeHistory();
                sendCmd(oSportCmd,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                System.err.println(throwable.getMessage());
            }
        });
    }

    /**
     * Runs the same loop as handleOriginalHistory for 0x1c/0x1d summary records, with 11-byte
     * records and a different packet count.
     */
    private void handleHistoryPacket(byte[] packet) {
        if(waitingHistory){
            if(packet.length<22){
                return;
            }
            waitingHistory=false;
            if(isEndMarker(packet)){
                historyCallback.onReceiveData(historyEntity);
            }else{
                historyDataEntity=new KneeHistoryDataEntity();
                historyEntity.datas.add(historyDataEntity);
                if(historyDataEntity.details==null)
                    historyDataEntity.details=new ArrayList<>();
                historyDataEntity.details.clear();
                historyDataEntity.sportType=packet[1];
                byte[] sTimeBytes = new byte[4];
                sTimeBytes[0] = packet[2];
                sTimeBytes[1] = packet[3];
                sTimeBytes[2] = packet[4];
                sTimeBytes[3] = packet[5];
                historyDataEntity.startTime = ByteUtils.byteArrayToInt(sTimeBytes);
                byte[] sportBytes = new byte[4];
                sportBytes[0] = packet[6];
                sportBytes[1] = packet[7];
                sportBytes[2] = packet[8];
                sportBytes[3] = packet[9];
                historyDataEntity.duration = ByteUtils.byteArrayToInt(sportBytes);

                byte[] stepBytes = new byte[4];
                stepBytes[0] = packet[10];
                stepBytes[1] = packet[11];
                stepBytes[2] = packet[12];
                stepBytes[3] = packet[13];
                historyDataEntity.steps = ByteUtils.byteArrayToInt(stepBytes);

                byte[] calBytes = new byte[4];
                calBytes[0] = packet[14];
                calBytes[1] = packet[15];
                calBytes[2] = packet[16];
                calBytes[3] = packet[17];
                historyDataEntity.cal= ByteUtils.byteArrayToInt(calBytes);

                byte[] distanceBytes = new byte[4];
                distanceBytes[0] = packet[18];
                distanceBytes[1] = packet[19];
                distanceBytes[2] = packet[20];
                distanceBytes[3] = packet[21];
                historyDataEntity.distance = ByteUtils.byteArrayToInt(distanceBytes);

                byte[] endBytes=new byte[]{(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF};
                int endNum=ByteUtils.byteArrayToInt(endBytes);
                if(historyDataEntity.duration==endNum){
                    finishHistory();
                }else{
                    // At up to 21 records per packet, this counts one record per 10 duration units
                    // and rounds up. Duration 500 gives 2 remainder 80, so 3 packets; duration 210
                    // gives exactly 1.
                    totalPackets=historyDataEntity.duration/210;
                    if(historyDataEntity.duration%210>0){
                        totalPackets=totalPackets+1;
                    }
                    packetIndex=1;
                    byte[] sendData=buildHistoryRequest();
                    sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
                }
            }
        }else{
            // i takes 0, 11 ... 220, so at most 21 records, spanning bytes 8 to 238.
            for(int i=0;i<231;i=i+11){
                if(8+i+11>packet.length){
                    break;
                }
                // the last packet ends at the first all-0xFF record
                if(packetIndex==totalPackets&&isEmptyRecord(packet,8+i)){
                    break;
                }
                KneeHistoryDataDetailEntity detail=new KneeHistoryDataDetailEntity();
                // Each record holds an unsigned intensity byte, a pressure byte, and then nine
                // bytes split like the live-motion block: speed 12 bits, step frequency 9, stride
                // 9, vertical amplitude 13, land and air time 12 each.
                detail.intensity=packet[8+i]&0xFF;
                detail.pressure=packet[8+i+1]&0xFF;
                String bits=ByteUtils.getBit(packet[8+i+2])+ByteUtils.getBit(packet[8+i+3])+ByteUtils.getBit(packet[8+i+4])+
                        ByteUtils.getBit(packet[8+i+5])+ByteUtils.getBit(packet[8+i+6])+ByteUtils.getBit(packet[8+i+7])+
                        ByteUtils.getBit(packet[8+i+8])+ByteUtils.getBit(packet[8+i+9])+ByteUtils.getBit(packet[8+i+10]);
                String speed=bits.substring(0,12);
                detail.speed= Integer.parseInt(speed,2);
                String stepFreq=bits.substring(12,21);
                detail.stepFreq= Integer.parseInt(stepFreq,2);
                String stride=bits.substring(21,30);
                detail.stride= Integer.parseInt(stride,2);
                String verticalAmplitude=bits.substring(30,43);
                detail.verticalAmplitude= Integer.parseInt(verticalAmplitude,2);
                String landTime=bits.substring(43,55);
                detail.landTime= Integer.parseInt(landTime,2);
                String airTime=bits.substring(55,67);
                detail.airTime= Integer.parseInt(airTime,2);
                historyDataEntity.details.add(detail);
            }
            // As with raw records, the reply to index totalPackets ends the session.
            packetIndex++;
            if(packetIndex>totalPackets){
                finishHistory();
            }else{
                byte[] sendData=buildHistoryRequest();
                sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }
    }

    /**
     * Tests up to 11 bytes from offset, stopping at the packet end. A record cut short by the end
     * therefore counts as empty when the bytes present are all 0xFF.
     */
    private boolean isEmptyRecord(byte[] packet, int offset) {
        for (int i = 0; i < 11 && offset + i < packet.length; i++) {
            if (packet[offset + i] != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a 20-byte request: type 0x1B at byte 0, the session's sport type at 1, and its
     * start-time bytes from position 2. Bytes 6-7 take elements 2 and 3 of packetIndex's encoding,
     * byte 8 is 0xE7, and the rest stay 0. Exactly 20 bytes passes sendCmd's length check.
     */
    private byte[] buildOriginalRequest() {
        byte[] request = new byte[20];
        request[0] = 0x1B;
        request[1] = originalDataEntity.sportType;
        byte[] timeBytes = ByteUtils.intToByteArray(originalDataEntity.startTime);
        System.arraycopy(timeBytes, 0, request, 2, timeBytes.length);
        byte[] indexBytes = ByteUtils.intToByteArray(packetIndex);
        request[6] = indexBytes[2];
        request[7] = indexBytes[3];
        request[8] = (byte) 0xE7;
        return request;
    }

    /**
     * Matches buildOriginalRequest except for type byte 0x1D and its use of the summary session.
     */
    private byte[] buildHistoryRequest() {
        byte[] request = new byte[20];
        request[0] = 0x1D;
        request[1] = historyDataEntity.sportType;
        byte[] timeBytes = ByteUtils.intToByteArray(historyDataEntity.startTime);
        System.arraycopy(timeBytes, 0, request, 2, timeBytes.length);
        byte[] indexBytes = ByteUtils.intToByteArray(packetIndex);
        request[6] = indexBytes[2];
        request[7] = indexBytes[3];
        request[8] = (byte) 0xE7;
        return request;
    }

    private void handleHeartData(byte[] data){
        if(heartCallback!=null){
            // On the wire come heart rate (byte 2), force intensity (3-6), knee pressure (7-10)
            // and a maximum (11-14). The listener takes pressure before force, so keep the
            // argument order when editing.
            int heartRate=data[2]&0xFF;
            int forceIntensity=ByteUtils.byteArrayToInt(new byte[]{data[3], data[4], data[5],data[6]});
            byte[] kneeBytes=new byte[]{data[7], data[8], data[9],data[10]};
            int kneePressure = ByteUtils.byteArrayToInt(kneeBytes);
            int kneeMaxBytes= ByteUtils.byteArrayToInt(new byte[]{data[11], data[12], data[13],data[14]});
            byte[] bits=new byte[3];
            bits[0]=data[15];
            bits[1]=data[16];
            bits[2]=data[17];
            // Twenty-four bits: 12-bit speed, 9-bit cadence, and three unused bits at the end.
            String bit=ByteUtils.getBit(bits[0])+ByteUtils.getBit(bits[1])+ByteUtils.getBit(bits[2]);
            String speedB=bit.substring(0,12);
            int speed= Integer.parseInt(speedB,2);
            String cadenceB=bit.substring(12,21);
            int cadence=Integer.parseInt(cadenceB,2);
            heartCallback.OnHeartBack(heartRate,kneePressure,forceIntensity,kneeMaxBytes,speed,cadence);
        }
    }

    @SuppressLint("CheckResult")
    private void finishHistory(){
        // Closes the summary session like finishOriginalHistory, then after 500 ms re-arms the
        // header flag and requests the next summary header with CommandBuilder.getKneeHistory.
        packetIndex=0xFFFF;
        byte[] sendData=buildHistoryRequest();
        sendCmd(sendData,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                waitingHistory=true;
                byte[] sportCmd=CommandBuilder.getKneeHistory();
                sendCmd(sportCmd,bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                System.err.println(throwable.getMessage());
            }
        });
    }
}
