/*
 * Shows a full-screen popup that lists DLNA renderers found by a DlnaClingObserver, casts the
 * media URL to the renderer the user taps, and then keeps that playback going. Network callbacks
 * drive refreshNetworkState, which updates the network label and starts a search with a
 * three-second loading timer. Registry callbacks add and remove CastDevice rows on the list's
 * thread. After a cast succeeds, selectedItem is set and a main-looper Handler checks the
 * renderer's transport state every three seconds, replaying when it has stopped. isStatus() gates
 * autoPlay, pause and play, and dismiss() calls destroy() only when no cast is active.
 */
package com.kk.user.presentation.live.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.kk.dlnacling.DlnaClingObserver;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.entity.JumpEntity;
import com.kk.user.widget.KKAppBar;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

/**
 * Forces portrait while shown and landscape plus fullscreen again on dismiss; also handles clicks
 * for the close and help views.
 */
public class CastPopupWindow extends PopupWindow implements View.OnClickListener {

    private String mediaUrl;
    /**
     * The background view; CastCallback posts onto it to reach the UI thread.
     */
    final View anchorView;
    private final Activity activity;

    private final JumpEntity jumpEntity;
    private final ListView deviceList;
    private final TextView networkText;

    private final TextView emptyText;
    private final View loadingView;
    @Nullable
    CastDevice selectedItem;
    @Nullable
    private Disposable timerDisposable;
    private final DlnaClingObserver clingObserver;
    private final ArrayAdapter<CastDevice> deviceAdapter;
    @Nullable
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set by destroy(). Every later scheduleTransportCheck() call returns early, which ends the
     * polling chain. It is volatile because it is also read inside action callbacks.
     */
    private volatile boolean destroyed;

    public CastPopupWindow(Context context, String mediaUrl, JumpEntity jumpEntity) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_cast_action_window, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mediaUrl = mediaUrl;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        this.jumpEntity = jumpEntity;
        View content = getContentView();
        anchorView = content.findViewById(R.id.background);
        emptyText = content.findViewById(R.id.net_tip_text);
        TextView checkNetText = content.findViewById(R.id.check_net_text);
        loadingView = content.findViewById(R.id.loading_view);
        content.findViewById(R.id.text_station);
        View titleStatusBar = content.findViewById(R.id.title_status_bar);
        // The title's status-bar spacer is given at least the system status bar height, so the
        // title clears the bar in this full-screen popup.
        int statusBarH = getStatusBarHeight();
        titleStatusBar.setMinimumHeight(statusBarH);
        deviceList = content.findViewById(R.id.station_list);
        networkText = content.findViewById(R.id.network_text);
        // Rows use the custom item layout and reuse convertView when one is given. The text comes
        // from CastDevice.toString(), which is the friendly name when details exist and otherwise
        // the display string.
        deviceAdapter = new ArrayAdapter<CastDevice>(context, android.R.layout.simple_list_item_1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.layout_cast_window_item, parent, false);
                }
                TextView tv = convertView.findViewById(R.id.item_text);
                CastDevice data = getItem(position);
                tv.setText(data == null ? "未知设备" : data.toString());
                return convertView;
            }
        };
        deviceList.setAdapter(deviceAdapter);
        // Registry events are posted to the list view, so adapter changes happen on its UI thread.
        clingObserver = new DlnaClingObserver(context, new DefaultRegistryListener() {
            @Override
            public void deviceAdded(Registry registry, Device device) {
                deviceList.post(() -> {
                    deviceAdapter.add(new CastDevice(device));
                    emptyText.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                });
            }

            @Override
            public void deviceRemoved(Registry registry, Device device) {
                deviceList.post(() -> {
                    // A fresh wrapper still finds the listed row, because CastDevice.equals
                    // compares the wrapped Device by identity.
                    deviceAdapter.remove(new CastDevice(device));
                    // While a search timer runs, the empty tip waits; the timer's completion shows
                    // it if the list is still empty.
                    if (deviceAdapter.getCount() == 0 && timerDisposable == null) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            CastDevice item = deviceAdapter.getItem(position);
            if (item == null) {
               return;
            }
            // The renderer is selected before autoPlay is issued with the current mediaUrl.
            // selectedItem is set only in CastCallback, and only when the cast reports success.
            clingObserver.setSelectionDevice(item.device);
            clingObserver.autoPlay(this.mediaUrl, 1, new CastCallback(this, item));
        });

        KKAppBar titleView = content.findViewById(R.id.title_view);
        KKAppBar.TitleViewConfig titleConfig = createTitleConfig();
        titleView.setTitleConfig(titleConfig);

        clingObserver.onCreate();

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Offline at creation: the tip shows right away instead of a loader. Otherwise the network
        // callback's refresh starts the search.
        if (activeNetwork == null || !activeNetwork.isAvailable()) {
            emptyText.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        registerNetworkCallback();

        content.findViewById(R.id.view_close).setOnClickListener(this);
        content.findViewById(R.id.tv_help).setOnClickListener(this);
    }

    /**
     * Sends a new URL to the renderer already being cast to and remembers it for play() and
     * stopped-state replays. It is ignored unless a cast is active, and a failure only shows a
     * toast, keeping the selection.
     */
    public void autoPlay(String mediaUrl) {
        if (!isStatus()) {
           return;
        }
        this.mediaUrl = mediaUrl;
        clingObserver.autoPlay(this.mediaUrl, 1, new DlnaClingObserver.SimpleExecuteCallback() {
            @Override
            public void callback(boolean result) {
                if (!result) {
                    ToastUtil.showToast("投屏失败");
                }
            }
        });
    }

    /**
     * Teardown order: the selection is cleared and pending transport checks are removed first. The
     * destroyed flag also stops any check that an in-flight callback schedules later. The network
     * callback is unregistered and nulled, so a repeat call skips that step.
     */
    public void destroy() {
        destroyed = true;
        selectedItem = null;
        // A null token removes every pending message and callback, here the what=1 transport
        // checks.
        transportHandler.removeCallbacksAndMessages(null);
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        clingObserver.onDestroy();
    }

    @Override
    public void dismiss() {
        // While casting, closing only hides the popup, leaving discovery and polling running.
        // Without a selection everything is released.
        if (!isStatus()) {
           destroy();
        }
        // Undoes what showAtLocation changed, returning the activity to fullscreen landscape.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.dismiss();

    }

    public boolean isStatus() {
        return selectedItem != null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close:
                dismiss();
                break;
            case R.id.tv_help:
                JumpNavigator.getInstance().jump(activity,jumpEntity);
                break;
            default:
                break;
        }
    }

    /**
     * A no-op unless a cast is active and the observer has a transport service; only failure is
     * reported to the user.
     */
    public void pause() {
        if (!isStatus()) {
           return;
        }
        Service service = clingObserver.getTransportService();
        if (service == null) {
         return;
        }
        clingObserver.execute(new Pause(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                ToastUtil.showToast("投屏暂停失败");
            }
        });
    }

    public void play() {
        if (!isStatus()) {
            return;
        }
         // Resumes by re-sending the stored URL through autoPlay rather than issuing a Play
         // action.
         autoPlay(mediaUrl);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The device list is shown in portrait; dismiss() switches back to landscape.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Nullable
    public CastDevice showItem() {
        return selectedItem;
    }

    /**
     * There are three cases by active network type. On Wi-Fi it asks for location permission and
     * shows the SSID whatever the answer. On mobile it shows a tip and still searches. With no
     * network it clears the list and shows the empty tip.
     */
    private void refreshNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            // Granted, denied and cancelled paths all end in updateWifiName(); only the label text
            // depends on the permission outcome.
            AndPermission.with(activity).runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onDenied(permissions -> updateWifiName())
                    .onGranted(permissions -> updateWifiName())
                    .rationale((context, data, executor) -> new AlertDialog.Builder(activity)
                            .setTitle("获取手机位置权限")
                            .setMessage("获取 WiFi 信息需要用到位置权限")
                            .setPositiveButton("获取", (dialog,
                                                      which) -> executor.execute())
                            .setNegativeButton("取消", (dialog, which) -> updateWifiName())
                            .show())
                    .start();
            // The search starts at once and does not wait for the permission result.
            startSearch();
        } else if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            networkText.setText("当前4G网络不可投屏，请选择与电视或者盒子同样的WiFi");
            startSearch();
        } else {
            networkText.setText("当前无网络，请选择与电视或者盒子同样的WiFi");
            deviceAdapter.clear();
            loadingView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void registerNetworkCallback() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Matches any Internet-capable network on Wi-Fi or cellular, so both connecting and
            // losing either one refresh the state.
            NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Callbacks are posted to the label view so refreshNetworkState runs on the UI
                    // thread.
                    networkText.post(() -> refreshNetworkState());
                }

                @Override
                public void onLost(Network network) {
                    networkText.post(() -> refreshNetworkState());
                }
            };
            // requestNetwork also asks the system to keep such a network up; destroy() releases it
            // through unregisterNetworkCallback.
            cm.requestNetwork(request, networkCallback);
        } else {
            // Before Lollipop the state is read only once, at construction.
            refreshNetworkState();
        }
    }

    private void startSearch() {
        // Any earlier timer is disposed, so only one three-second window is pending at a time.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        emptyText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        timerDisposable = Flowable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    loadingView.setVisibility(View.GONE);
                    if (deviceAdapter.getCount() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    timerDisposable = null;
                });
        // Discovery runs alongside the timer; devices found later still appear through
        // deviceAdded.
        clingObserver.search();
    }

    private void updateWifiName() {
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        // With a null WifiInfo or a name like "<unknown ssid>" (returned when location access is
        // missing), the placeholder is shown instead. Real SSIDs arrive in quotes and are shown as
        // given.
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.toLowerCase().contains("unknown ssid")) {
            ssid = "未知网络";
        }
        networkText.setText(String.format("当前网络：WiFi  %s", ssid));
    }

    final void scheduleTransportCheck() {
        if (destroyed) {
            return;
        }
        // Each check reschedules itself 3 s later, so one call starts a polling chain that runs
        // until destroy().
        transportHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Transport watchdog on the main looper. With no service, a failed query, or a playing or
     * paused state, it only retries. STOPPED replays the stored URL through autoPlay. Any other
     * state, such as TRANSITIONING or NO_MEDIA_PRESENT, gets a Play action. Every branch
     * reschedules, so polling continues.
     */
    private final Handler transportHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Service service = clingObserver.getTransportService();
            if (service == null) {
                scheduleTransportCheck();
            } else {
                clingObserver.execute(new GetTransportInfo(service) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        scheduleTransportCheck();
                    }

                    @Override
                    public void received(ActionInvocation invocation, TransportInfo transportInfo) {
                        if (destroyed) {
                            return;
                        }
                        TransportState state = transportInfo.getCurrentTransportState();
                        if (state == TransportState.PLAYING || state == TransportState.PAUSED_PLAYBACK || state == TransportState.PAUSED_RECORDING) {
                            scheduleTransportCheck();
                        } else if (state == TransportState.STOPPED) {
                            // Rescheduled whatever the result, so a failed replay is tried again
                            // on the next check.
                            clingObserver.autoPlay(mediaUrl, 1, new DlnaClingObserver.SimpleExecuteCallback() {
                                @Override
                                public void callback(boolean result) {
                                    scheduleTransportCheck();
                                }
                            });
                        } else {
                            clingObserver.execute(new Play(service) {
                                @Override
                                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                                    scheduleTransportCheck();
                                }

                                @Override
                                public void success(ActionInvocation invocation) {
                                    scheduleTransportCheck();
                                }
                            });
                        }
                    }
                });
            }

        }
    };

    private int getStatusBarHeight() {
        Resources resources = activity.getResources();
        // Reads the platform's own status_bar_height dimension rather than an app resource.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private KKAppBar.TitleViewConfig createTitleConfig() {
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig("请选择投屏设备");
        // The left title button closes the popup through dismiss(), with the same teardown rules
        // as the close view.
        config.setLeftOnClickListener(v -> dismiss());
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.btn_cast_device_red);
        // The right cast icon restarts the search, resetting the loader and the three-second
        // timer.
        imageView.setOnClickListener(v -> {
            startSearch();
            clingObserver.search();
        });
        config.setRightObject(new View[]{imageView});
        return config;
    }

    /**
     * Wraps a Cling Device for the adapter. equals() matches by Device identity, which lets
     * deviceRemoved drop a row using a new wrapper.
     */
    public static class CastDevice {

        private final Device device;

        private CastDevice(Device device) {
            this.device = device;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return this == obj || (obj instanceof CastDevice && device == ((CastDevice) obj).device);
        }

        @NonNull
        @Override
        public String toString() {
            return device.getDetails() == null ? device.getDisplayString() : device.getDetails().getFriendlyName();
        }
    }
}
