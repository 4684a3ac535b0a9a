/*
 * Shows one discovery article: a header holding author info, a WebView with the article body and a
 * grid of likers, above a pull-to-refresh list of comments. A pull refresh asks the presenter for
 * the article detail. onArticleDetailOk then loads the page URL, fills the header and requests the
 * first comment page. That reply, in onGetHotTopicDetailOk, stores detailEntity and fills the
 * likes, counts and comments. The like, delete and new-comment handlers later change detailEntity
 * in place, so they expect a list response to have arrived first. Comment editing and user
 * profiles open in other activities, and like, delete and new-comment changes are broadcast on the
 * EventBus as message 40.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.callback.ShareListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.discovery.presenter.HotTopicPresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.adapter.HotTopicDetailAdapter;
import com.kk.user.presentation.discovery.adapter.MediaGridAdapter;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.SharePopupHelper;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * Serves as the presenter's view callback, the list's refresh listener, the likes grid's item
 * listener, the comment adapter's click listener and the click listener for the comment box and
 * like bar.
 */
public class HotTopicDetailActivity extends BaseTitleActivity implements HotTopicDetailView,
        KKPullToRefreshView.OnRefreshListener, AdapterView.OnItemClickListener,
        HotTopicDetailAdapter.HotTopicDetailClickListener, View.OnClickListener {
    @BindView(R.id.recycler_view)
    KKPullToRefreshView mRecyclerView;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    /**
     * Taken from the 'id' extra; every presenter request and the comment editor use it.
     */
    private String articleId;
    private LinearLayout headerView;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView createTimeView;
    private ImageView userTypeIcon;
    private TextView commentCountView;
    private NoScrollGridView likesGrid;
    private LinearLayout likesContainer;
    private HotTopicDetailAdapter adapter;
    /**
     * Latest comment-list response. It is null until the first one arrives, then the like, delete
     * and new-comment events change it locally.
     */
    private HotTopicDetailListResponseEntity detailEntity;
    @BindView(R.id.activity_hot_topic_detail)
    LinearLayout mActivityHotTopicDetail;
    /**
     * Created in code and inserted at index 1 of headerView; onDestroy removes that same index.
     */
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Set only by a successful article response; the share button reads it at click time.
     */
    private ArticleDetailResponseEntity articleEntity;
    private MediaGridAdapter likesAdapter;
    private ImageView shareButton;

    @Override
    protected PageLifecycle getPresenter() {
        HotTopicPresenter presenter = new HotTopicPresenter(this);
        return presenter;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The button starts hidden and onArticleDetailOk shows it only when the article has a
        // share URL.
        shareButton = new ImageView(this);
        shareButton.setImageResource(R.mipmap.ic_circle_topic_detail_share);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded article with a share URL. It then shares the article's title,
                // description and link with share type 9; otherwise it shows an error toast.
                if (articleEntity != null && articleEntity.article != null
                        && !TextUtils.isEmpty(articleEntity.article.content_share_url)) {
                    showShareDialog(HotTopicDetailActivity.this, v, articleEntity.article.content_title
                            , articleEntity.article.content_description
                            , articleEntity.article.content_share_url
                            , 9);
                } else {
                    ToastUtil.showToast(R.string.action_form_error);
                }
            }
        });
        shareButton.setClickable(true);
        // A blank title is used here; onArticleDetailOk replaces it once the article type is
        // known.
        return new KKAppBar.TitleViewConfig(" ")
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[] { shareButton });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic_detail;
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without a non-empty 'id' extra nothing can be loaded, so the screen closes before any
        // view is set up.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("id"))) {
            ToastUtil.showToast(getString(R.string.action_form_error));
            finish();
        } else {
            mEtComment.setOnClickListener(this);
            mLlLike.setOnClickListener(this);
            articleId = intent.getStringExtra("id");
            intent.getIntExtra("articleType", 0);
            // Inflated without a parent because the pull-to-refresh view adds it as the list's
            // header further down.
            headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_hot_topic_detail_header, null);
            likesContainer = (LinearLayout) headerView.findViewById(R.id.likes_container);
            avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
            userNameView = (TextView) headerView.findViewById(R.id.tv_user_name);
            userTypeIcon = (ImageView) headerView.findViewById(R.id.iv_user_type);
            createTimeView = (TextView) headerView.findViewById(R.id.tv_create_time);
            likesGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_likes);
            commentCountView = (TextView) headerView.findViewById(R.id.tv_comments_count);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setMode(3);
            // A spacing of 1 dp, converted to pixels for this screen's density, is passed for two
            // of the four sides.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(this, 1), 0, DensityUtil.dpTopx(this, 1)));
            mRecyclerView.addHeaderView(headerView);
            // The adapter starts empty; comments arrive through addData in onGetHotTopicDetailOk.
            adapter = new HotTopicDetailAdapter(this, new ArrayList<TopicCommentEntity>(), mRecyclerView);
            mRecyclerView.setAdapter(adapter);
            adapter.setHotTopicDetailClickListener(this);
            mRecyclerView.setOnRefreshListener(this);
            webView = new WebView(this);
            webView.setWebViewClient(new HotTopicWebViewClient());
            // 获取WebSettings对象
            webSettings = webView.getSettings();
            // 设置UA表示
            String userAgent = webSettings.getUserAgentString();
            // The app's own agent string is appended, so the WebView's default agent stays in
            // front of it.
            webSettings.setUserAgentString(userAgent + " " + CommonUtils.getUser_Agent(KKApplication.getApp()));
            // 设置缓存策略
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 设置宽带视口
            webSettings.setUseWideViewPort(true);
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            // 设置排版适应屏幕
            webSettings.setLoadWithOverviewMode(true);
            // Index 1 places the WebView after the header's first child; onDestroy relies on this
            // index to remove it.
            headerView.addView(webView, 1);
            mRecyclerView.setManualPullRefresh();
            likesAdapter = new MediaGridAdapter(new ArrayList<TopicLikesEntity>());
            likesGrid.setAdapter(likesAdapter);
            likesGrid.setOnItemClickListener(this);

            // Position 0 is the header. When scrolling stops with the header in view, the likes
            // grid is refreshed from its adapter.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    if (pos == 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                            && likesGrid != null && likesAdapter != null) {
                        likesAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // An empty cursor from the presenter means no further page, so load-more does nothing.
        // Otherwise it fetches 12 more with refresh false and a request code different from the
        // first load's.
        if (!TextUtils.isEmpty(((HotTopicPresenter) mPresenter).nextCursor)) {
            ((HotTopicPresenter) mPresenter).getTopicDetailList(false, 1191, articleId, 12);
        }
    }

    /**
     * A pull refresh starts again from the article itself; the comment list is reloaded from
     * onArticleDetailOk.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((HotTopicPresenter) mPresenter).getArticleDetail(articleId);
    }

    @Override
    public void onArticleDetailOk(ArticleDetailResponseEntity entity) {
        // An article with no content URL counts as missing: the user is told and the screen
        // closes.
        if (entity.article == null || TextUtils.isEmpty(entity.article.content_url)) {
            ToastUtil.showToast(getString(R.string.hot_topic_detail_notexist));
            finish();
        } else {
            // An article_type of 1 picks the system-article title; any other value picks the
            // user-article title.
            mToolbar.setToolbarTitle(entity.article.article_type == 1 ? R.string.discovery_arcticle_sys : R.string.discovery_arcticle_user);
            ((HotTopicPresenter) mPresenter).getTopicDetailList(true, 1190, articleId, 12);
            articleEntity = entity;
            if (!TextUtils.isEmpty(articleEntity.article.content_share_url)) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
            // The dialog stays up until HotTopicWebViewClient sees the page finish or fail, the
            // user cancels it, or back is pressed.
            LoadingDialogUtils.showLoadingDialog(this, getString(R.string.action_loading)).setCancelable(true);
            webView.loadUrl(entity.article.content_url);
            ImageLoader.loadSquareAvatar(this, entity.article.avatar, -1, avatarView);
            userNameView.setText(entity.article.user_name);
            createTimeView.setText(entity.article.article_create_time);
            userTypeIcon.setVisibility(View.VISIBLE);
            // Each known circle_user_type (1, 2, 3) gets its own name colour and badge; any other
            // value shows a black name with no badge.
            switch (entity.article.circle_user_type) {
                case 1:
                    userNameView.setTextColor(0xFF0099CC);
                    userTypeIcon.setImageResource(R.mipmap.ic_vip_v);
                    break;
                case 2:
                    userNameView.setTextColor(0xFF22A731);
                    userTypeIcon.setImageResource(R.mipmap.ic_vip_t);
                    break;
                case 3:
                    userNameView.setTextColor(0xFFFF6000);
                    userTypeIcon.setImageResource(R.mipmap.ic_vip_k);
                    break;
                default:
                    userNameView.setTextColor(Color.BLACK);
                    userTypeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAvatarClick(String useruuid) {
        openUserProfile(useruuid);
    }

    @Override
    public void onCommentClick(int position, String topicUuid, String circleUserUuid
            , String commentedName, String commentedUuid, String commentedUserUuid, int commentedCircleUserType) {
        startCommentEdit(position, circleUserUuid, commentedName, commentedUuid, commentedUserUuid, commentedCircleUserType);
    }

    @Override
    public void onGetHotTopicDetailFailed(String message) {
        ToastUtil.showToast(message);
        // On failure the load is still completed, passing true, the same flag a full page gives.
        mRecyclerView.onLoadComplete(true);
    }

    @Override
    public void onGetHotTopicDetailOk(boolean refresh, HotTopicDetailListResponseEntity entity) {
        detailEntity = entity;
        // Likes replace the previous list on every response, as addData clears the grid first.
        // Container visibility follows only the likes in this response.
        likesAdapter.addData(detailEntity.likes);
        // Null or empty likes hide the whole likes section.
        if (detailEntity.likes == null || detailEntity.likes.size() <= 0) {
            likesContainer.setVisibility(View.GONE);
        } else {
            likesContainer.setVisibility(View.VISIBLE);
        }
        // The count and its label string are joined with no separator, e.g. 5 and " comments" give
        // "5 comments".
        commentCountView.setText(String.valueOf(detailEntity.comment_count) + detailEntity.comment_count_str);
        mTvLike.setText(String.valueOf(detailEntity.like_count));
        // An is_liked of 1 shows the liked icon; any other value shows the unliked one.
        mIvLike.setImageResource(detailEntity.is_liked == 1 ? R.mipmap.ic_hot_topic_detail_zan : R.mipmap.ic_hot_topic_detail_nozan);
        adapter.addData(refresh, entity.comments);
        // Only a page of exactly 12 comments, the size requested, passes true; 11, 0 or a null
        // list pass false.
        mRecyclerView.onLoadComplete(entity.comments != null && entity.comments.size() == 12 ? true : false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position maps straight to the likes adapter's item list.
        TopicLikesEntity data = (TopicLikesEntity) likesAdapter.items.get(position);
        openUserProfile(data.user_uuid);
    }

    @Override
    public void onLikeOk(SubmitEntity entity) {
        // A submit of false means the server refused; its reason is shown and nothing changes
        // locally.
        if (entity.submit) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
            // Flips the local like state and moves the count with it. From is_liked 0 and
            // like_count 5, it gives is_liked 1 and like_count 6; unliking from 6 gives 0 and 5.
            detailEntity.is_liked = (detailEntity.is_liked == 0) ? 1 : 0;
            mTvLike.setText(String.valueOf(detailEntity.like_count += (detailEntity.is_liked == 0) ? -1 : 1));
            // The liker avatars are refreshed from the updated entity, and the section hides once
            // the count reaches 0.
            likesAdapter.refreshAvatar(detailEntity);
            headerView.postInvalidate();
            mIvLike.setImageResource(detailEntity.is_liked == 1 ? R.mipmap.ic_hot_topic_detail_zan : R.mipmap.ic_hot_topic_detail_nozan);
            likesContainer.setVisibility(detailEntity.like_count == 0 ? View.GONE : View.VISIBLE);
        } else {
            ToastUtil.showToast(entity.reason);
        }
    }

    private void startCommentEdit(int position, String circleUserUuid, String commentedName, String commentedUuid, String commentedUserUuid, int commentedCircleUserType) {
        // With no user to address, no editor is opened.
        if (TextUtils.isEmpty(circleUserUuid)) {
            ToastUtil.showToast(getString(R.string.action_form_error));
            return;
        }

        // Started without waiting for a result. position is the tapped comment's list position, or
        // -1 when coming from the comment box.
        Intent intent = new Intent(this, EditCircleCommentActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("circleType", 500);
        intent.putExtra("circleUserUuid", circleUserUuid);
        intent.putExtra("articalId", articleId);
        intent.putExtra("commentedName", commentedName);
        intent.putExtra("commentedUuid", commentedUuid);
        intent.putExtra("commentedUserUuid", commentedUserUuid);
        intent.putExtra("commentedCircleUserType", commentedCircleUserType);
        startActivity(intent);
    }

    @Override
    public void onDeleteComment(String topicUuid, final String commentUuid, final int position) {
        // Deletion is requested only after the user confirms in the dialog.
        new ConfirmDialog(getString(R.string.hot_topic_comment_delete), getString(R.string.action_cancel)
                , getString(android.R.string.ok), getString(android.R.string.cancel)
                , true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                super.onPostiveClick(dialog, which);
                // The delete request needs both the article id and the comment id.
                if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(commentUuid)) {
                    ToastUtil.showToast(getString(R.string.action_form_error));
                } else {
                    ((HotTopicPresenter) mPresenter).postCommentDelete(position, articleId, commentUuid);
                }
            }

            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
            }
        }).show(getSupportFragmentManager(), "mMediaDialog");
    }

    @Override
    public void onComplainComment(String commentUuid) {
        // A complaint needs a comment id; the article id is sent along with it.
        if (!TextUtils.isEmpty(commentUuid)) {
            ((HotTopicPresenter) mPresenter).doArticleComplain(articleId, commentUuid);
        } else {
            ToastUtil.showToast(getString(R.string.action_form_error));
        }
    }

    @Override
    public void onCommentComplainOk(SubmitEntity entity) {
        // A refused complaint shows a fixed string rather than a reason from the response.
        if (entity.submit) {
            ToastUtil.showToast(getString(R.string.discovery_success));
        } else {
            ToastUtil.showToast(getString(2131821401));
        }
    }

    @Override
    public void onDeleteCommentOk(int position, String commentUuid, boolean isDeleteOk) {
        // On success the shown count drops by one before display (8 becomes 7), and the adapter is
        // given the position and id of the deleted comment.
        if (isDeleteOk) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
            commentCountView.setText(String.valueOf(--detailEntity.comment_count) + detailEntity.comment_count_str);
            adapter.refreshDeleteComment(position, commentUuid);
            ToastUtil.showToast(getString(R.string.action_delete_success));
        } else {
            ToastUtil.showToast(getString(2131821401));
        }
    }

    /**
     * Tapping your own avatar does nothing and an empty id shows an error. Any other user opens
     * the personal topic list with type 300, which needs this 'userUuid'.
     */
    private void openUserProfile(String useruuid) {
        if (! TextUtils.isEmpty(useruuid)) {
            if (useruuid.equals(UserProfileStore.getUserUUID())) {
                return;
            }
            Intent userprofile = new Intent(this, PersonalTopicListActivity.class);
            userprofile.putExtra("userUuid", useruuid);
            userprofile.putExtra("type", 300);
            startActivity(userprofile);
        } else {
            ToastUtil.showToast(getString(R.string.action_form_error));
        }
    }


    @Override
    protected void onDestroy() {
        // Order matters: stop loading, detach the WebView from the header at the index it was
        // inserted at, then destroy it. Any exception is printed, and super.onDestroy still runs
        // in finally.
        try {
            webView.stopLoading();
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            headerView.removeViewAt(1);
            webView.destroy();
            webView = null;
            if (null != likesAdapter) {
                likesAdapter = null;
            }
            if (null != likesGrid) {
                likesGrid = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * Static, so it holds no reference to the activity; its only shared effect is closing the
     * global loading dialog.
     */
    static class HotTopicWebViewClient extends WebViewClient {
        public HotTopicWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this same WebView, and returning true tells the system the
            // URL was handled here.
            view.loadUrl(url);// 如果不需要其他对点击链接事件的处理返回true，否则返回false
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialogUtils.closeLoadingDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Any loading dialog still showing is closed before the activity handles back.
        if (LoadingDialogUtils.isShowing()) {
            LoadingDialogUtils.closeLoadingDialog();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // JavaScript runs only while the screen is in the foreground: it is enabled here and
        // disabled in onPause.
        super.onResume();
        if (null != webView) {
            if (null != webSettings) {
                webSettings.setJavaScriptEnabled(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) {
            if (null != webSettings) {
                webSettings.setJavaScriptEnabled(false);
            }
        }
    }

    private void showShareDialog(Context context, View parentView, final String title, final String description, final String shareUrl, final int shareType) {
        // Each share choice calls the same helper with index 0, 1 or 2 and the same title,
        // description, URL and share type.
        SharePopupHelper.showShare(parentView, new ShareListener() {
            @Override
            public void shareFriends() {
                CommonUtils.share2weixin(0, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCircle() {
                CommonUtils.share2weixin(1, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCollect() {
                CommonUtils.share2weixin(2, title, description, shareUrl, shareType);
            }
        });
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // The comment box needs the list response for the article author's id. The -1 and
                // null arguments name no existing comment.
                if (null != detailEntity) {
                    startCommentEdit(-1, detailEntity.article_user_uuid, null, null, null, -1);
                } else {
                    ToastUtil.showToast(getString(R.string.action_form_error));
                }
                break;
            case R.id.ll_like:
                // Liking needs a signed-in user id and a loaded list. The request asks for the
                // opposite of is_liked, e.g. 0 sends 1.
                if (TextUtils.isEmpty(UserProfileStore.getUserUUID()) || this.detailEntity == null) {
                    ToastUtil.showToast(getString(R.string.action_form_error));
                    return;
                }
                ((HotTopicPresenter) mPresenter).postLike(UserProfileStore.getUserUUID(), articleId, this.detailEntity.is_liked == 0 ? 1 : 0);

                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Message 740 carrying a CommentRefreshEntity adds one to the shown comment count,
        // rebroadcasts message 40 and passes the entity to the adapter.
        if (message.what == 740) {
            if (message.obj instanceof CommentRefreshEntity) {
                commentCountView.setText(String.valueOf(++detailEntity.comment_count) + detailEntity.comment_count_str);
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(40));
                adapter.refreshComment((CommentRefreshEntity) message.obj);
            }

        }
    }

}
