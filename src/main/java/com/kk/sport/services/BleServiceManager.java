/*
 * Process-wide front end to KKBleService that the app calls instead of touching Bluetooth objects
 * itself. The first getInstance call keeps the application context and starts the service;
 * bindBleService then binds to it, and the ServiceConnection fills the static service field and
 * initializes it. Most command methods build a byte array with BleCommands and pass it to
 * writeRXCharacteristic, so each returns false until binding has completed. writeData is a
 * separate path that writes straight to the GATT RX characteristic and sends a local
 * "first_package_failed" broadcast on every failure. exitBleService undoes the start and the
 * binding, so startBleService can run again afterwards.
 */
package com.kk.sport.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.sport.command.BleCommands;
import com.kk.sport.model.UserInfo2;

public class BleServiceManager {
    /**
     * Lets startBleService start the service only once; exitBleService sets it back to true.
     */
    private boolean firstStart = true;
    /**
     * Static and filled asynchronously in onServiceConnected; set back to null by
     * onServiceDisconnected and exitBleService, and null makes every command return false.
     */
    private static KKBleService service;
    /**
     * Set as soon as bindService is called, before any connection arrives; unBindService and
     * exitBleService read it so unbindService is called only while a binding exists.
     */
    boolean bound;

    /**
     * Looked up lazily in writeData and kept for later calls, like gatt below.
     */
    private BluetoothGattCharacteristic rxCharacteristic;
    private Context appContext = null;
    private BluetoothGatt gatt = null;
    private static  BleServiceManager instance;
    private BleServiceManager(Context context){
        // Keeps the application context, so the singleton holds no Activity.
        appContext = context.getApplicationContext();
        // Starting here means getInstance alone already starts the service; binding is a separate
        // step.
        startBleService();
    }
    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static BleServiceManager getInstance(Context context){
        if(instance == null){
            synchronized (BleServiceManager.class){
                if(instance == null){
                    instance = new BleServiceManager(context);
                }
            }
        }
        return instance;
    }

    public void bindBleService(){
        if(appContext == null && checkEnableBlue()){
            Log.e("KKK", "绑定失败，原因是上下文环境为空!!");
            return;
        }
        Intent bindIntent = new Intent(appContext, KKBleService.class);
        // BIND_AUTO_CREATE creates the service if needed; the service field is set later in
        // onServiceConnected, so a command sent right after this call can still return false.
        appContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    public boolean checkDFUVersion(){
        return writeRXCharacteristic(BleCommands.checkBleNRF51822Version());
    }

    public boolean checkDeviceId(){
        return writeRXCharacteristic(BleCommands.checkDeviceId());
    }

    /**
     * Returns false when there is no context, no adapter, or the adapter is switched off.
     */
    public boolean checkEnableBlue(){
        if(appContext == null){
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取本地蓝牙适配器，即蓝牙设备
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
            return true;
        }
        return false;
    }

    public boolean checkM4version(){
        return writeRXCharacteristic(BleCommands.createM4versionCheckingData());
    }

    public boolean checkUserInformation(){
        return writeRXCharacteristic(BleCommands.checkUserInformation());
    }

    public boolean clearUserConfig(){
        return writeRXCharacteristic(BleCommands.clearUserConfig());
    }

    public void close() {
        // Does nothing when the service is not bound.
        if (service != null) {
            service.close();
            Log.i("KKK","关闭蓝牙连接 close-----------");
        }
    }

    public void connect(final String address) {
        // Does nothing while unbound or with Bluetooth off; otherwise address must be non-null.
        if (service != null && checkEnableBlue()){
            // Android's Bluetooth address format uses upper-case hex, so "aa:bb:cc:dd:ee:ff" is
            // passed on as "AA:BB:CC:DD:EE:FF".
            String addressToUppperCase = address.toUpperCase();
            service.connect(addressToUppperCase);
            Log.i("KKK","connect-----------");
        }
    }

    public boolean createHRCmd(int equipHBCloseState){
        return writeRXCharacteristic(BleCommands.createHRCmd(equipHBCloseState));
    }

    public boolean createIdentifyAction(int needCalorie,int isParachute,int autoJumpState,int netForce,int netTorque,int workTimeStage1,int speed,byte vibrate){
        return writeRXCharacteristic(BleCommands.createIdentifyAction(needCalorie,isParachute,autoJumpState,netForce,netTorque,workTimeStage1,speed,vibrate));
    }

    public boolean createStopCourse(){
        return writeRXCharacteristic(BleCommands.createStopCourse());
    }

    public boolean createUserPractice(UserInfo2 userInfo2, int needCalorie, int vibrate){
        return writeRXCharacteristic(BleCommands.createUserPractice(userInfo2,needCalorie,vibrate));
    }

    public void disconnect() {
        if (service != null && checkEnableBlue()) {
            service.disconnect();
            Log.i("KKK", "断开 disconnect-----------");
        }
    }

    public void enableTXNotification() {
        if (service != null){
            service.enableTXNotification();
            Log.i("KKK","enableTXNotification-----------");
        }
    }

    public boolean enterDFUMode(){
        return writeRXCharacteristic(BleCommands.enterOTAUpdateMode());
    }

    /**
     * Teardown order: disconnect and close the link, unbind, then stop the service and drop the
     * reference.
     */
    public void exitBleService(){
        if(appContext == null){
            Log.e("KKK", "退出服务失败，原因是上下文环境为空!!");
        }
        if(appContext != null && service != null){
            if(bound){
                service.disconnect();
                service.close();
                appContext.unbindService(connection);
                bound = false;
                Log.i("KKK","stopService 前已调用解除绑定服务!!!");
            }else{
                Log.i("KKK","stopService 前未绑定服务 。？ 直接stopService了");
            }
            firstStart = true;
            // A service started with startService or startForegroundService keeps running after
            // unbinding, so it is stopped explicitly here even when it was never bound.
            service.stopSelf();
            // firstStart is already true again, so the next startBleService call starts a new
            // service.
            service = null;
            Log.i("KKK", "已退出蓝牙服务!!!");
        }
    }

    public boolean firstConnectVibrate(int vibrate) {
        boolean success = writeRXCharacteristic(BleCommands.firstConnectVibrate(vibrate));
        Log.i("KKK",success?"向腕带写入振动命令成功":"振动命令下发失败!!!");
        return success;
    }

    /**
     * Sends only while bound; the result is logged, not returned.
     */
    public void getRealtimeHBAndActionComplete() {
        if(service != null){
            boolean isSuccess = writeRXCharacteristic(BleCommands.createRealtimeHBAndActionComplete());
            Log.i("KKK",isSuccess?"向腕带写入获取实时心率和动作完成度命令成功!!!":"写入获取实时心率和动作完成度命令失败,请稍后再试!!!");
        }
    }

    public boolean isConnected(){
        if(service != null){
            Log.i("KKK", "isConnected-----------" + service.isConnected());
            return service.isConnected();
        }
        return false;
    }

    public boolean queryRunModeHb(int avagPalstance,int maxPalstance){
        return writeRXCharacteristic(BleCommands.queryRunModeHbData(avagPalstance,maxPalstance));
    }

    public boolean querySurplusCapatity() {
       return writeRXCharacteristic(BleCommands.querySurplusCapatity());
    }

    public boolean reWriteDataToEquip(int isHeartRateEnable,int needCalories,int doAction){
        return writeRXCharacteristic(BleCommands.reWriteDataToEquip(isHeartRateEnable,needCalories,doAction));
    }

    /**
     * Sends only the header packet, which carries the total file length, e.g. a 10240-byte array
     * produces a header built from 10240. It goes through writeData, so a failed header triggers
     * the "first_package_failed" broadcast; data must be non-null.
     */
    public void sendM4BinFile(byte[] data){
        String failureLog = "启动传输bin,头一包失败!!!!!";
        String successLog = "Bin头一包，文件长度：[" + data.length + "]-----";
        byte[] binFirstPackageData = BleCommands.createM4BinFirstPackageData(data.length);
        writeData(binFirstPackageData,successLog,failureLog);
        Log.i("KKBleServiceManager", "First Package,Send Package length: ["+data.length+"]----------");
    }

    public void sendStopClass(){
        if(service != null){
            boolean isSuccess = writeRXCharacteristic(BleCommands.createStopCourse());
            Log.i("KKK",isSuccess?"向腕带写入结束课程命令成功":"结束课程命令失败!!!");
        }
    }

    public void setIsPeopleExitService(boolean isPeopleExitService){
        if(service != null){
            service.setIsPeopleExit(isPeopleExitService);
        }
    }

    public boolean setLEDLightAlwaysOn(boolean isAlwaysOpen){
        return writeRXCharacteristic(BleCommands.setLEDLightAlwaysOn(isAlwaysOpen));
    }

    public boolean setScreenAlwaysOn(boolean isAlwaysOpen){
        return writeRXCharacteristic(BleCommands.setScreenAlwaysOn(isAlwaysOpen));
    }

    public boolean setUserInfoToEquip(UserInfo2 userInfo2){
        return writeRXCharacteristic(BleCommands.createUserConfig(userInfo2));
    }

    /**
     * When firstStart is false nothing is started, so calling this again while the service runs is
     * harmless.
     */
    public void startBleService() {
        if(appContext == null){
            Log.e("KKK", "启动失败，原因是上下文环境为空!!");
        }
        if(firstStart){
            if(appContext != null){
                // From Android 8.0 (API 26) a service has to be launched with
                // startForegroundService; older releases use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent i = new Intent(appContext, KKBleService.class);
                    appContext.startForegroundService(i);
                } else{
                    Intent i = new Intent(appContext, KKBleService.class);
                    appContext.startService(i);
                }
            }
            Log.i("KKK", "首次启动KKBleService");
            firstStart = false;
        }else {
            Log.e("KKK", "已启动过一次，不需要再次启动KKBleService");
        }

    }

    public boolean syncIndexDataFromEquip(int historyOrReal){
        return writeRXCharacteristic(BleCommands.syncIndexDataFromEquip(historyOrReal));
    }

    //同步某个用户的数据
    public boolean syncStepDataProc(int userId){
        byte[] bytes = BleCommands.syncStepDataProc(userId);
        if(service != null){
            service.setCurrentUserId(userId);
        }
        return writeRXCharacteristic(bytes);
    }

    public boolean syncSystemTimeToBle(int currentTimeInSec) {
        return writeRXCharacteristic(BleCommands.getSystemCurrentTime(currentTimeInSec));
    }

    /**
     * Unbinds only; the started service keeps running and the service field is left as it is.
     */
    public void unBindService(){
        if(appContext == null){
            Log.e("KKK", "解除绑定失败，原因是上下文环境为空!!");
        }
        if(appContext != null){
            if(bound){
                appContext.unbindService(connection);
                bound = false;
            }
        }

    }

    /**
     * Each of the four failure points (no service, no GATT, no RX characteristic, write not
     * started) logs failedMessage and broadcasts "first_package_failed" through
     * LocalBroadcastManager, which needs a non-null appContext.
     */
    public void writeData(byte[] byteArray,String successMessage,String failedMessage){
        if(service == null ){
            Log.e("KKBleServiceManager",failedMessage+"---mService is null");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
            return;
        }
        if(gatt == null){
            // Fetched once from the service and reused on later writes.
            gatt = service.getGatt();
        }
        if(gatt == null){
            Log.e("KKBleServiceManager",failedMessage+"---gatt is null");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
            return;
        }
        if (rxCharacteristic == null){
            rxCharacteristic = service.getRxCharacteristic();
        }

        if (rxCharacteristic == null) {
            Log.e("KKBleServiceManager",failedMessage+"---characteristic is null");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
            return;
        }
        // The value is put on the characteristic object first, and writeCharacteristic then sends
        // it.
        rxCharacteristic.setValue(byteArray);
        Log.e("KKBleServiceManager","-------------W:data:["+byteArray+"]-------------");
        // true only means Android accepted and started the write; the device's answer arrives
        // later through the GATT callback.
        if(gatt.writeCharacteristic(rxCharacteristic)){
            Log.e("KKBleServiceManager",successMessage);
        }else{
            Log.e("KKBleServiceManager",failedMessage);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("first_package_failed"));
        }
    }

    /**
     * Gives back the binding result that bindBleService asked for.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast to LocalBinder works only because the service runs in this process and
            // returns its own binder.
            KKBleService.LocalBinder binder = (KKBleService.LocalBinder) iBinder;
            service = binder.getService();
            Log.i("KKK","onServiceConnected mService= " + service);
            // A failed initialize is only logged; the service reference stays set, so later
            // commands are still sent to it.
            if (!service.initialize()) {
                Log.e("KKK","Unable to initialize Bluetooth");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the connection is lost, for example when the service's
            // process dies; bound is left unchanged.
            service = null;
            Log.e("KKK","onServiceDisconnected=========");

        }
    };

    /**
     * Shared write path for nearly all commands: returns false while unbound, otherwise returns
     * whatever KKBleService.writeRXCharacteristic reports.
     */
    public boolean writeRXCharacteristic(byte[] value) {
        if(service != null){
            return service.writeRXCharacteristic(value);
        }
        return false;
    }
}
