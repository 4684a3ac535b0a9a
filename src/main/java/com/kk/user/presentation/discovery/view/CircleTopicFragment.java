/*
 * Shows one scrollable list of circle topics whose content depends on circleType: the general list
 * (100), a gym's topics with a gym header (200), one person's topics with a weight-curve header
 * (300), or a single topic's detail (400). Pull-refresh and load-more call the
 * CircleTopicPresenter for that type, and its callbacks fill the CircleRecyclerViewAdapter or
 * switch to the empty/retry layout. Taps on list items come back through TopicItemListener; most
 * actions send a logged-out user to LoginActivity, then either call the presenter or open another
 * activity. One MediaPlayer plays one audio item at a time and is released when the item scrolls
 * out, when playback ends, or when the fragment detaches. Results from the picture chooser
 * (request 300) and the video recorder (request 400) are forwarded to the sticker and publish
 * pages.
 */
package com.kk.user.presentation.discovery.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.NetUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.callback.ShareListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.discovery.presenter.CircleTopicPresenter;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicIndexGymEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.SharePopupHelper;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import curve.com.DateStorage;
import curve.com.GraphView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 圈子话题
 */

public class CircleTopicFragment extends BaseFragment implements
        CircleTopicView, TopicItemListener, KKPullToRefreshView.OnRefreshListener, RecyclerView.OnChildAttachStateChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Public so code outside the fragment can reach it; it holds the RecyclerView, its header
     * views and the refresh state, and every load result ends with onLoadComplete or
     * onPullRefreshComplete on it.
     */
    public KKPullToRefreshView pullRefreshView;

    private ImageView publishButton;

    /**
     * Created lazily in playAudio and set back to null by stopAudio after release, so a non-null
     * value means a player that has not yet been released.
     */
    private MediaPlayer mediaPlayer;

    // 200表示训练营，300表示个人，400表示话题详情
    private int circleType = 100;

    // 个人Uuid、话题Uuid
    private String userUuid;
    /**
     * Used only by the topic-detail type (400) in onPullRefresh; userUuid, declared just above,
     * drives the personal type (300).
     */
    private String topicUuid;

    /**
     * Holds the loaded topics; its topics size decides between the list and the empty layout in
     * the load and error callbacks.
     */
    private CircleRecyclerViewAdapter adapter;

    private LinearLayoutManager layoutManager;

    private TextView retryText;

    private ImageView emptyIcon;

    private LinearLayout emptyLayout;

    /**
     * Built once on the first tap of the publish button and reused, so later taps only show it
     * again.
     */
    private ConfirmDialog mediaDialog;

    /**
     * Created in initViews; both openVideoRecorder and openPictureChooser go through it, so
     * neither works before initViews has run.
     */
    private PermissionHelper permissionHelper;

    // -----------------------个人信息界面----------------------
    private View headerView;

    /**
     * This field and the four views below it are found only in the header that initData inflates
     * for type 300; for other types they stay null.
     */
    GraphView graphView;

    TextView weightText;

    LinearLayout weightLayout;

    ImageView avatarView;

    ImageView levelView;

    // 健身房
    private TopicIndexGymEntity topicIndexGym;
    // 当前正在播放的音频的索引
    private int audioPosition;

    public CircleTopicFragment() {
    }

    /**
     * Returns true after opening LoginActivity for a logged-out user, so callers write "if
     * (requireLogin()) return;" and skip the action.
     */
    private boolean requireLogin() {
        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Page, circleType and the uuids go into the arguments Bundle; context is not kept.
     */
    public static CircleTopicFragment newInstance(int page, Context context, int circleType, String userUuid, String topicUuid) {
        // The same values go into the arguments so a fragment the system recreates through the
        // no-arg constructor can restore them in onCreate.
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        args.putInt("ARG_CIRCLE_TYPE", circleType);
        args.putString("ARG_USER_UUID", userUuid);
        args.putString("ARG_TOPIC_UUID", topicUuid);
        // The four-argument constructor sets the fields at once, so a fresh instance works even
        // before onCreate reads the arguments.
        CircleTopicFragment fragment = new CircleTopicFragment(context, circleType, userUuid, topicUuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment rebuilt through the no-arg constructor restores circleType and the uuids from its
     * arguments in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CircleTopicFragment(Context context, int circleType, String userUuid, String topicUuid) {
        // The framework recreates fragments only through the public no-arg constructor, so values
        // set here last only for this instance; the arguments set in newInstance are what survive.
        super();
        this.circleType = circleType;
        this.userUuid = userUuid;
        this.topicUuid = topicUuid;
    }

    /**
     * Reads publishButton and pullRefreshView, which initViews assigns, so it must run after
     * initViews. Type 400 hides publishing and sets mode 1, and every other type sets mode 3. Type
     * 200 adds the gym header from showGymHeader. Type 300 inflates the curve header and keeps its
     * views in fields for onCurve and onPersonalTopicIndexOk.
     */
    @Override
    protected void initData() {
        super.initData();
        if (circleType == 400) {
            publishButton.setVisibility(View.GONE);
            // This mode value is applied only to the single-topic detail.
            pullRefreshView.setMode(1);
        } else {
            pullRefreshView.setMode(3);
        }
        if (circleType == 200) {
            publishButton.setVisibility(View.VISIBLE);
            showGymHeader();
        }
        if (circleType == 300) {
            publishButton.setVisibility(View.GONE);
            headerView = View.inflate(getContext(), R.layout.view_curve_header, null);
            graphView = (GraphView) headerView.findViewById(R.id.curve_view);
            weightText = (TextView) headerView.findViewById(R.id.weight_text);
            weightLayout = (LinearLayout) headerView.findViewById(R.id.weight_layout);
            avatarView = (ImageView) headerView.findViewById(R.id.iv_personal_avatar);
            levelView = (ImageView) headerView.findViewById(R.id.iv_personal_level);
            pullRefreshView.addHeaderView(headerView);

        }
        pullRefreshView.setManualPullRefresh();

    }

    /**
     * Request 300 comes from openPictureChooser and request 400 from openVideoRecorder; both read
     * the chosen or recorded file from the "path" extra. An OK result without data is dropped
     * before either branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // For example, a photo from PicturesActivity arrives with requestCode 300 and goes to
            // the else branch below, while a recorded video arrives with 400 and goes to
            // PublishTopicActivity with media type 2.
            if (requestCode != 300) {
                if (requestCode == 400) {
                    // 录制的视频交给发布页面
                    Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                    intent.putExtra("video_path", data.getStringExtra("path"));
                    intent.putExtra("publish_media_type", 2);
                    startActivity(intent);
                }
            } else {
                // 选择的图片交给贴纸页面
                Intent intent = new Intent(getActivity(), PhotoStickerActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(data.getStringExtra("path"));
                bundle.putStringArrayList("images_path", imagePaths);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (resultCode == MediaActivity.RESULT_ERROR) {
            // 结果码 -8 时显示返回的 path 内容
            showMessageDialog(data.getStringExtra("path"));
        }
    }

    /**
     * 显示相关的对话框
     */
    private void showMediaDialog() {
        // Same check as requireLogin, written inline.
        if (!LoginSession.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            if (mediaDialog == null) {
                // Items are matched by index in onItemClick: 0 opens the picture chooser, 1 opens
                // the photo picker, and 2 opens the video recorder.
                mediaDialog = new ConfirmDialog("", "", new String[]{getActivity().getString(R.string.topic_picture_select_start_alert_msg), getActivity().getString(R.string.video_msg), getActivity().getString(R.string.topic_picture_select_start_take_photo_msg)}, null, null, true, new DialogClickListener() {
                    @Override
                    public void onItemClick(DialogInterface dialog, int position) {
                        super.onItemClick(dialog, position);
                        switch (position) {
                            case 0:
                                openPictureChooser();
                                break;
                            case 1:
                                PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(getActivity());
                                // Allows up to three photos, without a camera tile or GIFs; the
                                // picker receives "from" = 11 and is started without waiting for a
                                // result, so onActivityResult never sees it.
                                photoPickerIntent.setPhotoCount(3);
                                photoPickerIntent.setShowCamera(false);
                                photoPickerIntent.setShowGif(false);
                                photoPickerIntent.putExtra("from", 11);
                                startActivity(photoPickerIntent);
                                break;
                            case 2:
                                openVideoRecorder();
                                break;
                            default:
                                break;
                        }
                    }

                });
            }
            // Stops a second show of the cached dialog while it is already on screen, for example
            // after a quick second tap.
            if (!mediaDialog.isVisible()) {
                mediaDialog.show(getFragmentManager(), "mMediaDialog");
            }
        }

    }

    /**
     * 录制视频
     */
    private void openVideoRecorder() {
        // The recorder starts only when the camera, microphone and storage request reports access.
        // Its result comes back to onActivityResult under request code 400.
        permissionHelper.requestCameraMicroPhoneStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isAccess) {
                if (isAccess) {
                    Intent intent = new Intent(getActivity(), MediaActivity.class);
                    startActivityForResult(intent, 400);
                }
            }
        });
    }

    /**
     * 图片选择
     */
    private void openPictureChooser() {
        // Asks for the same permission set as the video recorder; the chosen picture returns under
        // request code 300.
        permissionHelper.requestCameraMicroPhoneStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isAccess) {
                if (isAccess) {
                    Intent intent = new Intent(getActivity(), PicturesActivity.class);
                    startActivityForResult(intent, 300);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be created before either chooser method runs, because both call it directly.
        permissionHelper = new PermissionHelper(getActivity());
        pullRefreshView = (KKPullToRefreshView) findView(R.id.fragment_topic_recyclerview);
        publishButton = (ImageView) findView(R.id.publish_button);
        retryText = (TextView) findView(R.id.item_circle_empty_retry);
        emptyIcon = (ImageView) findView(R.id.item_circle_empty_icon);
        emptyLayout = (LinearLayout) findView(R.id.fragment_topic_emptyLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        // Only the retry text uses the shared clickListener, which reruns onPullRefresh.
        retryText.setOnClickListener(clickListener);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullRefreshView.getRecyclerView().setVerticalScrollBarEnabled(false);
        pullRefreshView.setLayoutManager(layoutManager);
        // Adds 6 dp above and below each item, converted to pixels for this screen's density.
        pullRefreshView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(getActivity(), 6.0F), 0, DensityUtil.dpTopx(getActivity(), 6.0F)));
        // Starts empty; data arrives later through adapter.addData in onGetedCircleList.
        adapter = new CircleRecyclerViewAdapter(getActivity(), new ArrayList<TopicEntity>(), pullRefreshView);
        pullRefreshView.setAdapter(adapter);
        // Routes every item tap (pictures, audio, like, comment, share and so on) back to this
        // fragment's TopicItemListener methods.
        adapter.setICircleClickView(this);
        pullRefreshView.setOnRefreshListener(this);
        // 添加音频子布局滑出的监听回调
        pullRefreshView.getRecyclerView().addOnChildAttachStateChangeListener(this);
        // A long press skips the media dialog and opens the publish page with no media attached;
        // it returns true so the event counts as handled.
        publishButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LoginSession.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), PublishTopicActivity.class));
                }
                return true;
            }
        });

        publishButton.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                showMediaDialog();
            }
        });
    }

    @Override
    protected PageLifecycle createPresenter() {
        // The presenter is built with the current circleType, so the type must already be set,
        // from the constructor or onCreate, when this runs.
        return new CircleTopicPresenter(this, circleType);
    }

    private KKClickListener clickListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.item_circle_empty_retry:

                    // Guards against a tap arriving before initViews has assigned the refresh
                    // view.
                    if (pullRefreshView != null) {
                        onPullRefresh(pullRefreshView);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_topic;
    }

    /**
     * Restores the type and uuids from the arguments before calling super, so a fragment recreated
     * through the no-arg constructor gets the same state as one built by newInstance. Without the
     * ARG_CIRCLE_TYPE key the fields keep their constructor or default values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("ARG_CIRCLE_TYPE")) {
            circleType = extras.getInt("ARG_CIRCLE_TYPE");
            userUuid = extras.getString("ARG_USER_UUID");
            topicUuid = extras.getString("ARG_TOPIC_UUID");
        }
        super.onCreate(savedInstanceState);
        extras.getInt("ARG_PAGE");
    }

    @Override
    public void onDestroy() {
        // Only the personal type (300) has a graphView; it is recycled and cleared here so onCurve
        // cannot draw on it afterwards.
        if (graphView != null) {
            graphView.recycle();
            graphView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Finishes any pull-refresh still in progress so the refresh view does not stay in its
        // loading state when the view goes away.
        super.onDestroyView();
        if (pullRefreshView != null) {
            pullRefreshView.onPullRefreshComplete();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the player so audio does not keep playing after the fragment leaves its
        // activity.
        stopAudio();
    }

    /**
     * Each type starts a fresh first page; refresh calls pass 50 and true, while onLoadMoreRefresh
     * passes 51 and false. Type 200 does nothing until showGymHeader has found a gym with a
     * non-empty gym_id. Type 300 needs a non-null userUuid, because it calls equals on it, and it
     * loads the topics, the profile header and, for the logged-in user's own page only, the weight
     * curve.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView pullRefreshView) {
        if (circleType == 100) {
            ((CircleTopicPresenter) presenter).getCircleTopicList(50, "0", 12, true);
        }
        if (circleType == 200) {
            if (topicIndexGym != null && !TextUtils.isEmpty(topicIndexGym.gym_id)) {
                ((CircleTopicPresenter) presenter).getClassTopicList(50, "0", topicIndexGym.gym_id, 12, true);
            }
        }
        if (circleType == 300) {
            ((CircleTopicPresenter) presenter).getPersonalTopicList(50, null, userUuid, 12, true);
            ((CircleTopicPresenter) presenter).getPersonalTopicIndex(userUuid);

            //只有查看自己的曲线时才需要调用曲线接口
            if (userUuid.equals(UserProfileStore.getUserUUID())) {
                ((CircleTopicPresenter) presenter).getCurve();
            }
        }
        // 话题详情
        if (circleType == 400) {
            ((CircleTopicPresenter) presenter).getTopicDetail(370, topicUuid);
        }
    }

    /**
     * Load-more runs only when the presenter has a non-empty lastTopicId from an earlier page;
     * otherwise it calls onLoadComplete(true) at once. Type 400 has no branch here, since initData
     * sets a different mode for it.
     */
    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView pullRefreshView) {
        if (circleType == 100) {
            if (!TextUtils.isEmpty(((CircleTopicPresenter) presenter).lastTopicId)) {
                ((CircleTopicPresenter) presenter).getCircleTopicList(51, "0", 12, false);
            } else {
                this.pullRefreshView.onLoadComplete(true);
            }

        }
        if (circleType == 200) {
            if (topicIndexGym != null && !TextUtils.isEmpty(topicIndexGym.gym_id)) {
                if (!TextUtils.isEmpty(((CircleTopicPresenter) presenter).lastTopicId)) {
                    ((CircleTopicPresenter) presenter).getClassTopicList(51, "0", topicIndexGym.gym_id, 12, false);
                } else {
                    this.pullRefreshView.onLoadComplete(true);
                }
            }
        }
        if (circleType == 300) {
            if (!TextUtils.isEmpty(((CircleTopicPresenter) presenter).lastTopicId)) {
                ((CircleTopicPresenter) presenter).getPersonalTopicList(51, null, userUuid, 12, false);
            } else {
                this.pullRefreshView.onLoadComplete(true);
            }
        }
    }

    /************************************
     * 这里设置获取话题的具体数据的回调操作
     **********************************************/

    @Override
    public void onGetedCircleList(int requestType, boolean isRefresh, CircleEntity entity, int countPerPage, String shareText, String shareTitle, String shareUrl) {
        // The first success after an error or an empty state shows the list again and hides the
        // empty views; the publish button returns only for the list types 100 and 200.
        if (pullRefreshView.getVisibility() != View.VISIBLE) {
            pullRefreshView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
            if (circleType != 300 && circleType != 400) {
                publishButton.setVisibility(View.VISIBLE);
            }
        }

        // Stays null when topic history is closed, which makes the onLoadComplete argument below
        // false.
        List<TopicEntity> topics = null;


        // When the flag is false, the adapter gets no data at all; only the personal type then
        // shows the private hint with the lock icon.
        if (entity.is_topic_history_open) {
            topics = entity.topics;
            adapter.addData(circleType, isRefresh, entity.topics, shareText, shareTitle, shareUrl);
            if (circleType == 300) {
                // Checks the adapter's full list, not just this page, so an empty later page does
                // not blank a profile that already shows topics.
                if (adapter.topics.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyIcon.setVisibility(View.GONE);
                    // The personal no-data and private messages reuse the retry text, so it is
                    // made unclickable to stop it from triggering a reload.
                    retryText.setClickable(false);
                    retryText.setText(getString(R.string.circle_personal_nodata_msg));
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    pullRefreshView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //隐私
            if (circleType == 300) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.VISIBLE);
                retryText.setClickable(false);
                retryText.setText(getString(R.string.mine_circle_hint_private));
            }
        }

        if (circleType != 400) {
            // Passes true only when this page came back exactly full; for example, with
            // countPerPage 12, twelve topics give true and seven give false. The detail type
            // always passes false.
            pullRefreshView.onLoadComplete((topics != null && topics.size() == countPerPage) ? true : false);
        } else {
            pullRefreshView.onLoadComplete(false);
        }

    }

    @Override
    public void onGetCirclerError(String message) {
        // The detail type never calls onLoadComplete, matching its separate mode.
        if (400 != circleType) {
            pullRefreshView.onLoadComplete(true);
        }

        ToastUtil.showToast(message);

        // With nothing loaded, the list is replaced by a clickable retry text that calls
        // onPullRefresh through clickListener, and publishing is hidden. With topics already
        // shown, the list stays and only the toast tells the user about the failure.
        if (adapter.topics.size() == 0) {
            pullRefreshView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            retryText.setClickable(true);
            retryText.setText(getString(R.string.retry_later));
            publishButton.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            pullRefreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetTopicDetailError() {
        ToastUtil.showToast(getString(R.string.topic_detail_error));
        // Sends event type 47 through the app's EventBus after the toast, so other listeners can
        // react to the failed detail load.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(47));
    }

    @Override
    public void onPicturesClick(List imageUnits, View itemView, int position) {
        // Checks the network before building anything, so the browser never opens without a
        // connection.
        if (!NetUtil.isNetConnect(getActivity())) {
            ToastUtil.showToast(getString(R.string.not_netWork));
            return;
        }
        Intent intent = new Intent(getActivity(), PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();

        // Only PictureUnitEntity entries add their original_pic URL; other objects in the raw list
        // are skipped.
        ArrayList<String> picUrls = new ArrayList<>();
        int count = imageUnits.size();
        for (int i = 0; i < count; i++) {
            if (imageUnits.get(i) instanceof PictureUnitEntity) {
                picUrls.add(((PictureUnitEntity) imageUnits.get(i)).original_pic);
            }

        }
        bundle.putStringArrayList("pics", picUrls);
        bundle.putInt("current", position);
        bundle.putString("flag", "view");
        intent.putExtras(bundle);
        // The browser scales up from the centre of the tapped view; for a 300×200 px item it
        // starts at (150, 100) with zero size.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void onReportClick(int position, String topicUuid) {
        // A logged-out user is sent to login and no complaint is sent; the result arrives in
        // onComplaintTopicOk.
        if (requireLogin())
            return;
        ((CircleTopicPresenter) presenter).complaintTopic(position, topicUuid);
    }

    private void showMessageDialog(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Used for MediaActivity's error result, showing the returned "path" string as the message
        // with a single confirm button.
        builder.setMessage(path).setPositiveButton("确定", null).show();
    }

    @Override
    public void onShareClick(String text, final String title, final String url) {
        if (requireLogin())
            return;
        // The share popup is anchored to a view looked up in the host activity, so this needs an
        // activity whose layout contains mine_content_linear.
        final View v = getActivity().findViewById(R.id.mine_content_linear);
        SharePopupHelper.showShare(v, new ShareListener() {

            @Override
            public void shareFriends() {
                super.shareFriends();
                // The three share targets differ only in the first argument: 0 for friends, 1 for
                // circle and 2 for collect. Title, text, url and the trailing 7 are the same for
                // all three.
                CommonUtils.share2weixin(0, title, text, url, 7);
            }

            @Override
            public void shareCircle() {
                super.shareCircle();
                CommonUtils.share2weixin(1, title, text, url, 7);
            }

            @Override
            public void shareCollect() {
                super.shareCollect();
                CommonUtils.share2weixin(2, title, text, url, 7);
            }
        });
    }

    @Override
    public void onVideoClick(String videoUri, String video_thumb) {
        // An empty URI only shows an error toast; the player page opens only when there is
        // something to play.
        if (!TextUtils.isEmpty(videoUri)) {
            Intent intent = new Intent(getActivity(), LittleVideoPlayActivity.class);
            intent.putExtra("video_thumb", video_thumb);
            intent.putExtra("video_path", videoUri);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.error));
        }
    }

    @Override
    public void onAudioClick(int position, String audioUri) {
        // Stores the tapped position first so onChildViewDetachedFromWindow can stop the player
        // when that item scrolls away.
        if (!TextUtils.isEmpty(audioUri)) {
            audioPosition = position;
            LogUtils.i("------mAudioPosition:" + audioPosition);
            // 如果停止播放了，就不播放了
            if (!stopAudio()) {
                playAudio(audioUri);
            }
        } else {
            ToastUtil.showToast(getString(R.string.error));
        }
    }

    @Override
    public void onItemClick(int position, String topicUuid) {

    }

    @Override
    public void onLikeClick(int position, String topicUuid, int likeStatus, String topicUserUuid) {
        if (requireLogin())
            return;
        // Both uuids are required; if either is empty, the presenter is not called and an error
        // toast is shown. Success is handled in onLikeTopicOk.
        if (!TextUtils.isEmpty(topicUuid) && !TextUtils.isEmpty(topicUserUuid)) {
            ((CircleTopicPresenter) presenter).postTopicLike(position, topicUuid, likeStatus, topicUserUuid);
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.error));
        }
    }

    @Override
    public void onCommentClick(int position, String topicUuid, String circleUserUuid, String commentedUuid, String commentedUserUuid, String commentedName, int commentedCircleUserType) {
        if (requireLogin())
            return;
        // Passes the item position and circleType together with the target ids, so the comment
        // page has enough to tell which list and item the new comment belongs to.
        Intent intent = new Intent(getActivity(), EditCircleCommentActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("circleType", circleType);
        intent.putExtra("topicUuid", topicUuid);
        intent.putExtra("circleUserUuid", circleUserUuid);
        intent.putExtra("commentedUuid", commentedUuid);
        intent.putExtra("commentedUserUuid", commentedUserUuid);
        intent.putExtra("commentedName", commentedName);
        intent.putExtra("commentedCircleUserType", commentedCircleUserType);
        startActivity(intent);
    }

    @Override
    public void onDeletePublishClick(int position, String topicUuid) {
        // The result comes back in onDeleteTopicOk, which removes the item at the same position
        // from the adapter.
        if (requireLogin())
            return;
        ((CircleTopicPresenter) presenter).postDeleteTopic(position, topicUuid);
    }

    @Override
    public void onDeleteComment(final String topicId, final String commentUuid, final int position) {
        // Deleting a comment needs confirmation first; the ids are checked only after the positive
        // button, and a cancel does nothing beyond closing the dialog.
        ConfirmDialog dialog = new ConfirmDialog(getActivity().getString(R.string.warm_prompt), getActivity().getString(R.string.delComment), getActivity().getString(android.R.string.ok), getActivity().getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                super.onPostiveClick(dialog, which);
                if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(commentUuid)) {
                    ((CircleTopicPresenter) presenter).postCommentDelete(position, topicId, commentUuid);
                } else {
                    ToastUtil.showToast(getString(R.string.error));
                }
            }

            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
            }
        });
        dialog.show(getFragmentManager(), "mMediaDialog");
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Compares the detached item's adapter position with the stored audioPosition. A detached
        // view with no adapter position gives -1 and never matches a tapped item.
        int index = pullRefreshView.getRecyclerView().getChildAdapterPosition(view);
        if (index == audioPosition) {
            LogUtils.i("------mAudioindex:" + index);
            stopAudio();
        }
    }

    /**
     * 播放音频
     *
     * @param audioPath 音频地址
     */
    private void playAudio(String audioPath) {
        // Reuses a player only if one exists; stopAudio always releases and clears it, so after a
        // stop this creates a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(audioPath);
            // Preparation runs in the background; playback begins in onPrepared, not here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            // A data source that cannot be opened shows an error toast and leaves the player
            // unstarted.
            ToastUtil.showToast(getString(R.string.error));
        }

    }

    /**
     * 停止音频。
     *
     * @return true 表示正在播放并停止了，false 表示没有停止，可能是没播放或播放完成
     */
    private boolean stopAudio() {
        // Releases the player in both branches, so after any call mediaPlayer is null. The return
        // value only tells whether it was playing at that moment.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                return true;
            }else{
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return false;
    }

    @Override
    public void onAvatarClick(String userUuid) {
        // Tapping the avatar of the person whose page this already is does nothing, and neither
        // does tapping the logged-in user's own avatar.
        if (!TextUtils.isEmpty(this.userUuid) && this.userUuid.equals(userUuid))
            return;
        if(userUuid != null && userUuid.equals(UserProfileStore.getUserUUID()))
            return;
        if (!TextUtils.isEmpty(userUuid)) {
            Intent intent = new Intent(getActivity(), PersonalTopicListActivity.class);
            intent.putExtra("userUuid", userUuid);
            // Opens the personal list with type 300, the same value this fragment uses for one
            // person's topics.
            intent.putExtra("type", 300);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.retry_later));
        }
    }

    @Override
    public void onDeleteTopicOk(int position, boolean isSuccess) {
        if (isSuccess) {
            // The adapter removes the item at the position the presenter echoes back from
            // postDeleteTopic.
            adapter.refreshDeleteTopic(position);
            ToastUtil.showToast(getActivity().getString(R.string.topic_delete_success));
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.net_error));
        }
    }

    @Override
    public void onLikeTopicOk(int position, boolean isSuccess) {
        if (isSuccess) {
            // The adapter changes the like state locally for that position; nothing is reloaded
            // from the server.
            adapter.refreshLikeStatus(position);
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.net_error));
        }
    }

    @Override
    public void onComplaintTopicOk(int position, boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showToast(getActivity().getString(R.string.tic_off));
        } else {
            ToastUtil.showToast(getActivity().getString(R.string.net_error));
        }
    }

    @Override
    public void onDeleteCommentOk(int position, String commentID, boolean isSuccess) {
        if (isSuccess) {
            // Removes only the comment with this id from the topic at the given position.
            adapter.refreshDeleteComment(position, commentID);
            ToastUtil.showToast(getActivity().getString(R.string.comment_delete_success));
        } else {
            ToastUtil.showToast(getString(R.string.net_error));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Checks the field, not mp: if stopAudio released the player while it was preparing, the
        // field is null and nothing starts.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the player as soon as the audio ends, so stopAudio returns false for the next
        // tap and a new player is built.
        stopAudio();
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void onToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onPersonalTopicIndexOk(PersonalTopicIndexResponseEntity entity) {
        if (entity != null) {
            ImageLoader.loadCircleImage(getActivity(), entity.avatarthumb, -1, avatarView, true, true);
            TextView nickname = (TextView) headerView.findViewById(R.id.nickname_text);
            nickname.setText(entity.name);
            CommonUtils.setPersonLevel(entity.level, levelView);
        }
    }

    @Override
    public void onCurve(CurveEntity curveEntity) {
        // Logs the weight list, or "null" when no entity arrived.
        Log.e("onCurve", String.valueOf(curveEntity == null ? null : curveEntity.getWeights()));
        if (curveEntity != null && curveEntity.getWeights() != null) {
            List<DateStorage> storages = new ArrayList<>();
            // Walks the weights from last to first, so the graph gets them in reverse order of the
            // response.
            for (int i = curveEntity.getWeights().size(); i > 0; i--) {
                DateStorage storage = new DateStorage();
                // Keeps characters 5 to 9 of each date and turns dashes into slashes, so a
                // yyyy-MM-dd value becomes MM/dd. A date shorter than ten characters makes
                // substring throw.
                storage.date = curveEntity.getWeights().get(i - 1).getDate().substring(5, 10);
                storage.date = storage.date.replace("-", "/");
                storage.num = Double.valueOf(curveEntity.getWeights().get(i - 1).getWeight());
                storages.add(storage);
            }
            // The graph and the weight description are shown only when at least one point exists;
            // an empty list leaves weightLayout in its inflated state.
            if (storages.size() > 0) {
                graphView.setDateStorage(storages);
                weightText.setText(curveEntity.getDescription());
                weightLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Comment refresh events are keyed by type: for example, a personal fragment (300) reacts
        // to 540 and the general list (100) to 340, so each type updates only its own list.
        if (eventMessage.type == 240 + circleType) {
            if (eventMessage.data instanceof CommentRefreshEntity) {
                adapter.refreshComment((CommentRefreshEntity) eventMessage.data);
            }

        }
        // Type 41 reloads the general circle list with the pull-refresh arguments when this
        // fragment shows the general list.
        if (eventMessage.type == 41 && circleType == 100) {
            ((CircleTopicPresenter) presenter).getCircleTopicList(50, "0", 12, true);
        }
    }

    /**
     * 设置健身房
     */
    private void showGymHeader() {
        // Uses the first gym in the static list that DiscoveryFragment holds. If that list is
        // empty or null, no header is added and topicIndexGym stays null, so onPullRefresh and
        // onLoadMoreRefresh do nothing for type 200.
        if (DiscoveryFragment.gyms != null && DiscoveryFragment.gyms.size() > 0) {
            pullRefreshView.setVisibility(View.VISIBLE);
            View view = View.inflate(getActivity(), R.layout.view_train_camp_curriculum, null);
            topicIndexGym = DiscoveryFragment.gyms.get(0);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_layout_movement_topic_header_view_portrait);
            ImageLoader.loadSquareAvatar(getActivity(), topicIndexGym.coach_avatar, -1, imageView);
            // The header view is added to the list first; its title and coach name are then filled
            // in on the same view.
            pullRefreshView.addHeaderView(view);
            TextView title = (TextView) view.findViewById(R.id.train_traincamp_item_title);
            title.setText(topicIndexGym.gym_name);
            TextView name = (TextView) view.findViewById(R.id.train_traincamp_item_name);
            name.setText(topicIndexGym.coach_name);
        }

    }

}
