/*
 * Shows a coach's profile: initData reads the CoachEntity from the intent and asks
 * CoachDetailPresenter for details by coach_id, and the CoachDetailView methods this activity
 * implements fill the name, intro, star rating, avatar and tags. The avatar callback also produces
 * the header background, which onWindowFocusChanged sizes to the top area. setTags colours each
 * tag chip from a five-entry palette built in initData, so initData must run before any tags are
 * set. getCoachDetailSuccess reveals the content container.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.BitmapLoadListener;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.course.offline.presenter.CoachDetailPresenter;
import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.CommentColor;
import com.kk.user.presentation.course.offline.model.TagEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailActivity extends BaseTitleActivity implements CoachDetailView {
    @BindView(R.id.mIvCoachAvatar)
    ImageView mIvCoachAvatar;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.mLLParent)
    LinearLayout mLLParent;
    @BindView(R.id.mTvIntro)
    TextView mTvIntro;
    @BindView(R.id.mLine)
    View mLine;
    @BindView(R.id.mRlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.mIvTopBg)
    ImageView mIvTopBg;
    private CoachDetailPresenter presenter;
    private CoachEntity coach;
    private int topBarHeight;
    /**
     * Five colour pairs built in initData; setColor cycles through them by tag position.
     */
    private List<CommentColor> colorPalette;

    public static void startActivity(Activity context, CoachEntity coach) {
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("coach_entity", coach);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_detail;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.coach_detail_title));
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CoachDetailPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the coach extra the screen closes before any request is made.
        coach = (CoachEntity) getIntent().getParcelableExtra("coach_entity");
        if (coach == null) {
            ToastUtil.showToast("数据错误");
            finish();
            return;
        }
        presenter = (CoachDetailPresenter) getPresenter();
        presenter.getCoachDetail(coach.coach_id);
        // Order matters only for the cycle: tag 0 gets the first pair, and tag 5 gets the first
        // again.
        colorPalette = new ArrayList<>();
        colorPalette.add(new CommentColor("#55E1B1","#EDFCF7"));
        colorPalette.add(new CommentColor("#32CACD","#EAFAFA"));
        colorPalette.add(new CommentColor("#37A5E4","#EBF6FC"));
        colorPalette.add(new CommentColor("#9A6CE9","#F6F0FE"));
        colorPalette.add(new CommentColor("#FA7548","#FFF2EC"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The top area's height is known only after layout, so it is read here on each focus
        // change and copied to the background image.
        topBarHeight = mRlTop.getHeight();
        mIvTopBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                topBarHeight));
    }

    @Override
    public void setCoachAvar(String url) {
        ImageLoader.loadNormalImage(this, url, R.drawable.ic_default_user_avatar, mIvCoachAvatar, false,
                new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Only a loaded bitmap replaces the header background, after passing
                        // through ImageUtil.setVagueBitmap with 15.
                        if (bitmap != null) {
                            BitmapDrawable drawable =
                                    new BitmapDrawable(ImageUtil.setVagueBitmap(bitmap, 15));
                            mIvTopBg.setBackgroundDrawable(drawable);
                        }
                    }
                });
    }

    @Override
    public void setCoachIntro(String intro) {
        mTvIntro.setText(intro);
    }

    @Override
    public void setCoachName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void getCoachDetailSuccess() {
        mLLParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCoachStars(float value) {
        // Values above 5 are capped and then rounded to a whole star: 4.4 gives 4, 4.5 gives 5,
        // 7.2 gives 5; values below 0 are not clamped.
        float round = Math.round(value > 5 ? 5: value);
        mRatingBar.setStar(round);
    }

    public void setColor(int position, LinearLayout ll,TextView tv){
        // Chip colours repeat every palette size, so with five pairs position 7 uses index 2, the
        // third pair; an empty palette would make this modulo throw ArithmeticException.
        int index = position % colorPalette.size();
        int edgeWidth = DensityUtil.dpTopx(KKApplication.getApp().getApplicationContext(), 1);
        int edgRadius = DensityUtil.dpTopx(KKApplication.getApp().getApplicationContext(), 20);
        int edgColor = Color.parseColor(colorPalette.get(index).getEdgColor());
        int contentColor = Color.parseColor(colorPalette.get(index).getContentColor());
        GradientDrawable gd;
        gd = new GradientDrawable();
        gd.setColor(contentColor);
        // A 20 dp radius with a 1 dp stroke draws a rounded outlined chip, and the text takes the
        // stroke colour.
        gd.setCornerRadius(edgRadius);
        gd.setStroke(edgeWidth, edgColor);
        ll.setBackgroundDrawable(gd);
        tv.setTextColor(edgColor);
    }

    @Override
    public void setTags(List<TagEntity> tags) {
        // Old chips are removed first, so repeated calls replace the tags instead of adding to
        // them.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagEntity tag = tags.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_coach_tag_item,
                    mFlowLayout, false);
            LinearLayout ll = view.findViewById(R.id.mLL);
            TextView tv = view.findViewById(R.id.mTv);
            if (tag != null && tag.tag != null) {
                // A non-zero number is appended right after the tag: tag "A" with number "3" shows
                // "A3", while number "0" or null shows just the tag. A non-numeric number makes
                // Integer.valueOf throw NumberFormatException.
                if(tag.number != null && Integer.valueOf(tag.number)!=0){
                    tv.setText(tag.tag + tag.number);
                }else{
                    tv.setText(tag.tag);
                }
            } else {
                // A null tag or null tag text still gets an empty coloured chip, which keeps later
                // chips' colours tied to their positions.
                tv.setText("");
            }
            setColor(i,ll,tv);
            mFlowLayout.addView(view);
        }
        // The divider is shown after every setTags call, even for an empty list.
        mLine.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoadingView(String msg) {
        LoadingDialogUtils.showLoadingDialog(this, msg);
    }
}
