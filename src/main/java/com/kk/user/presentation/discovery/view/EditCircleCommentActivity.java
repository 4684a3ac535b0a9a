/*
 * A full-screen editor for writing a comment or reply on a circle topic or an article. The
 * launching intent supplies the target ids and the reply context. The text box is capped at 140
 * characters, and the send button checks that state before handing it to CommentSubmitPresenter.
 * The presenter reports back through onCommentSubmitOk, which on success posts a
 * CommentRefreshEntity over EventBus and closes the page. Tapping the blank area outside the
 * editor closes the page without sending.
 */
package com.kk.user.presentation.discovery.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.discovery.presenter.CommentSubmitPresenter;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.widget.KKAppBar;

public class EditCircleCommentActivity extends BaseTitleActivity implements CommentSubmitView {


    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.tv_comment_send)
    TextView tvSend;


    private String topicUuid;
    private String articleId;
    /**
     * List index of the item being commented on, echoed back in the refresh event; -2 means the
     * intent had no position extra, and send refuses to go ahead while it holds that value.
     */
    private int position;

    private String commentedName;
    private String circleUserUuid;
    private String commentedUserUuid;
    private int commentedCircleUserType;
    private String commentedUuid;//评论的uuid

    @BindView(R.id.rl_comment_blank)
    View viewBlank;

    @BindView(R.id.ll_edit_comment_root)
    LinearLayout llRoot;

    private String commentText;
    /**
     * Picks which id send requires (500 needs articleId, any other value needs topicUuid) and sets
     * the event code posted after success; it stays 100 when the extra is absent.
     */
    private int circleType = 100;

    /**
     * Text captured in beforeTextChanged and measured in onTextChanged to decide whether the input
     * has gone past 140 characters.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    protected PageLifecycle getPresenter() {
        return new CommentSubmitPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_comment_upload;
    }

    @Override
    protected void findViews() {
        super.findViews();

        // The shared title bar and its divider are hidden for this page, which matches
        // getTitleViewConfig returning null.
        mToolbar.setVisibility(View.GONE);
        mSplitLine.setVisibility(View.GONE);

        viewBlank.setOnClickListener(clickListener);
        tvSend.setOnClickListener(clickListener);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectionStart = etComment.getSelectionStart();
                selectionEnd = etComment.getSelectionEnd();

                if (lastText.length() > 140) {
                    ToastUtil.showToast(getString(R.string.comment_out_length));
                    // Cuts the text to its first 140 characters and moves the cursor to the end;
                    // for example, a paste that brings the text to 150 characters keeps characters
                    // 0 to 139.
                    etComment.setText(s.toString().substring(0, 140));
                    etComment.setSelection(140);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // The -2 default marks a missing position, and circleType falls back to 100; the
            // article id is read under the key articalId as spelled.
            position = intent.getIntExtra("position", -2);
            topicUuid = intent.getStringExtra("topicUuid");
            articleId = intent.getStringExtra("articalId");
            commentedName = intent.getStringExtra("commentedName");
            circleUserUuid = intent.getStringExtra("circleUserUuid");
            commentedUserUuid = intent.getStringExtra("commentedUserUuid");
            commentedUuid = intent.getStringExtra("commentedUuid");
            commentedCircleUserType = intent.getIntExtra("commentedCircleUserType", -1);
            circleType = intent.getIntExtra("circleType", 100);

            // A reply hint with the person's name is set only when both the replied-to user uuid
            // and the name are present; otherwise the hint is left unchanged.
            if (!TextUtils.isEmpty(commentedUserUuid) && !TextUtils.isEmpty(commentedName)) {
                etComment.setHint(getString(R.string.common_reply_hint, commentedName));
            }

        } else {
            // With no intent there is no target to comment on, so the page shows an error and
            // closes.
            ToastUtil.showToast(getString(R.string.discovery_network_error));
            this.finish();
        }
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.rl_comment_blank:
                    finish();
                    break;
                case R.id.et_comment:
                    break;
                case R.id.tv_comment_send:
                    // Trimmed so that whitespace-only input counts as empty; this trimmed text is
                    // also what onCommentSubmitOk later puts into the refresh event.
                    commentText = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(commentText)) {
                        ToastUtil.showToast(getString(R.string.comment_can_not_be_empty));
                        return;
                    }
                    // Each check from here shows a toast and returns before any request is made,
                    // in this order: position, then the id that circleType requires, then
                    // circleUserUuid.
                    if (position == -2) {
                        ToastUtil.showToast(getString(R.string.discovery_network_error));
                        return;
                    }
                    switch (circleType) {
                        case 500://文章评论
                            if (TextUtils.isEmpty(articleId)) {
                                ToastUtil.showToast(getString(R.string.discovery_network_error));
                                return;
                            }
                            break;
                        default:
                            if (TextUtils.isEmpty(topicUuid)) {
                                ToastUtil.showToast(getString(R.string.discovery_network_error));
                                return;
                            }
                            break;
                    }
                    if (TextUtils.isEmpty(circleUserUuid)) {
                        ToastUtil.showToast(getString(R.string.discovery_network_error));
                        return;
                    }
                    // A last 140-character check on the trimmed text; commentedUuid and
                    // commentedUserUuid are passed through as read from the intent, even when
                    // null.
                    if (isCommentLengthValid(commentText)) {
                        ((CommentSubmitPresenter) mPresenter).submitComment(
                                position, circleType, articleId, topicUuid, circleUserUuid, commentText, commentedUuid, commentedUserUuid
                        );
                    }
                    break;
            }
        }
    };

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return null;
    }

    @Override
    public void onCommentSubmitOk(CommentSubmitResultEntity entity) {
        // When submit is false the page stays open with the typed text, and only a failure toast
        // is shown.
        if (entity.submit) {
            CommentRefreshEntity refreshEntity = new CommentRefreshEntity();
            refreshEntity.comment = commentText;
            refreshEntity.position = position;
            refreshEntity.topicCommentUuid = entity.topic_comment_uuid;
            refreshEntity.commentName = commentedName;
            refreshEntity.commentedUserUuid = commentedUserUuid;
            refreshEntity.commentedCircleUserType = commentedCircleUserType;
            ToastUtil.showToast(getString(R.string.discovery_comment_success));
            // The event code is circleType plus 240, so 100 gives 340 and 500 gives 740, and each
            // circle type posts under its own code.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(circleType + 240, refreshEntity));

            finish();
        } else {
            ToastUtil.showToast(getString(R.string.discovery_comment_fail));
        }
    }

    /**
     * Shows the over-length toast and returns false only above 140 characters, so exactly 140
     * characters passes.
     */
    private boolean isCommentLengthValid(String comment) {
        if (comment.length() > 140) {
            ToastUtil.showToast(getString(R.string.comment_out_length));
            return false;
        }
        return true;
    }

}
