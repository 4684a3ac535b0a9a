/*
 * Holds a device registry wired to a caller-supplied listener, a single-thread executor for UPnP
 * actions, and the chosen renderer. onCreate must run first; until then, and again after
 * onDestroy, search does nothing and execute reports failure. autoPlay chains SetAVTransportURI
 * and then Play through execute and reduces the outcome to one boolean.
 */
package com.kk.dlnacling;

import android.content.Context;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DLNA 投屏控制点：查找局域网里的渲染设备，选中一台后把视频地址交给它播放，并转发播放/暂停等动作。
 * 动作在后台线程里执行，结果在回调里给出。
 */
public class DlnaClingObserver {
    /**
     * 渲染设备的 AVTransport 服务类型
     */
    public static final String AV_TRANSPORT = "AVTransport";

    private final Context context;
    private final RegistryListener listener;
    private Registry registry;
    private ExecutorService executor;
    private Device selectedDevice;

    public DlnaClingObserver(Context context, RegistryListener listener) {
        // Keeps the application context, so holding it for the observer's lifetime does not keep
        // an Activity alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * 建立设备表并开始监听，然后查找一次设备
     */
    public void onCreate() {
        // Repeated onCreate calls reuse the existing registry and executor, so the listener is not
        // added twice; each call still runs search.
        if (registry == null) {
            registry = new Registry();
            registry.addListener(listener);
            executor = Executors.newSingleThreadExecutor();
        }
        search();
    }

    /**
     * 重新查找：先清掉已知设备（监听者会收到 deviceRemoved），再等设备重新出现
     */
    public void search() {
        if (registry == null) {
            return;
        }
        registry.removeAllDevices();
    }

    public void onDestroy() {
        selectedDevice = null;
        if (registry != null) {
            registry.removeListener(listener);
            registry.removeAllDevices();
            registry = null;
        }
        if (executor != null) {
            // Interrupts the running action and drops queued ones; dropped actions never report
            // success or failure.
            executor.shutdownNow();
            executor = null;
        }
    }

    public Registry getRegistry() {
        return registry;
    }

    public void setSelectionDevice(Device device) {
        this.selectedDevice = device;
    }

    public Device getSelectionDevice() {
        return selectedDevice;
    }

    /**
     * 选中设备的 AVTransport 服务；没有选中设备或设备没有该服务时为 null
     */
    public Service getTransportService() {
        return selectedDevice == null ? null : selectedDevice.findService(AV_TRANSPORT);
    }

    /**
     * 在后台线程执行一个动作；控制点已关闭时直接报失败
     */
    public void execute(ActionCallback callback) {
        // Read once into a local, so an onDestroy on another thread that nulls the field between
        // the check and the submit cannot cause a NullPointerException.
        final ExecutorService current = executor;
        if (current == null || current.isShutdown()) {
            callback.failure(callback.getActionInvocation(), null, "control point stopped");
            return;
        }
        current.execute(callback);
    }

    /**
     * 把地址交给选中的设备（SetAVTransportURI），成功后开始播放（Play）；结果由 callback 给出。
     * mediaType 是媒体类型，1 为视频。
     */
    public void autoPlay(final String url, int mediaType, final SimpleExecuteCallback callback) {
        final Service service = getTransportService();
        // Covers both no selected device and a device without AVTransport. The result arrives at
        // once on the calling thread, and nothing is queued.
        if (service == null || url == null) {
            callback.callback(false);
            return;
        }
        execute(new SetAVTransportURI(service, url, null) {
            @Override
            public void success(ActionInvocation invocation) {
                // Queued only from the first action's success, so Play never starts before the URI
                // is set. If the observer was destroyed in between, execute calls this Play's
                // failure and the caller gets false.
                execute(new Play(service) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        callback.callback(true);
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        callback.callback(false);
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.callback(false);
            }
        });
    }

    /**
     * 只关心成功与否的回调
     */
    public abstract static class SimpleExecuteCallback {
        /**
         * Receives true only when both SetAVTransportURI and Play succeed; every reported failure
         * gives false.
         */
        public abstract void callback(boolean result);
    }
}
