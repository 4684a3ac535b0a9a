/*
 * Plays one promotional video full screen from the path extra and, when mvFlag is true, offers
 * sharing of the entity passed as share; otherwise the share button is hidden. findViews wires the
 * player and button, onClick builds the share URL, and showShareDialog passes title, text and URL
 * to CommonUtils.share2weixin with target 0, 1 or 2 depending on the option chosen.
 */
package com.kk.user.presentation.course.online.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kk.player.Function;
import com.kk.replace.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.callback.ShareListener;
import com.kk.user.entity.ShareEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.SharePopupHelper;
import com.kk.user.widget.player.NetworkPlayer;

/**
 * 宣传视频播放页面
 */
public class PromoPlayerActivity extends BaseActivity implements Function.OnPlayerCompleteListener ,View.OnClickListener{
    private NetworkPlayer player;

    private ShareEntity shareEntity;
    private ImageView shareButton;

    @Override
    protected void findViews() {
        player = (NetworkPlayer) findViewById(R.id.promo_player);
        shareButton = (ImageView) findViewById(R.id.share_promo);
        // Extras must be present, since the bundle is used without a check.
        Bundle bundle = getIntent().getExtras();
        String path = bundle.getString("path");
        player.setPlayerSource(path);
        player.setOnPlayerCompleteListener(this);
        shareButton.setOnClickListener(this);
        boolean mvFlag = bundle.getBoolean("mvFlag");
        // Without mvFlag shareEntity stays null and the button is hidden, so onClick only runs
        // with it set.
        if (mvFlag) {
            shareEntity = bundle.getParcelable("share");
        } else {
            shareButton.setVisibility(View.GONE);
        }
        super.findViews();
    }

    @Override
    protected void initWindows() {
        // Fullscreen and keep-screen-on are set before the base window setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initWindows();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promo_player;
    }

    @Override
    protected void onDestroy() {
        // Releases the player before base teardown and clears the field, which onPause checks.
        player.onDestroy();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }

    @Override
    protected void onPause() {
        if (player != null) {
            player.onPause();
        }
        super.onPause();
    }

    @Override
    public void onKKPlayerComplete() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_promo) {
            if (shareEntity.share_url == null) {
                return;
            }
            // Values starting with http, including https, are used as is; others are expanded by
            // CommonUtils.getReqeust.
            String url = shareEntity.share_url.startsWith("http") ? shareEntity.share_url : CommonUtils.getReqeust(shareEntity.share_url);
            showShareDialog(shareEntity.share_title, shareEntity.share_text, url);
        }
    }

    private void showShareDialog(final String shareTitle, final String shareText, final String shareUrl) {
        // The popup is anchored to promo_layout; each option sends the same title, text and URL,
        // varying only the first argument.
        SharePopupHelper.showShare(findViewById(R.id.promo_layout), new ShareListener() {
            @Override
            public void shareFriends() {
                super.shareFriends();

                com.kk.user.utils.CommonUtils.share2weixin(0, shareTitle, shareText, shareUrl, 7);
            }

            @Override
            public void shareCircle() {
                super.shareCircle();

                com.kk.user.utils.CommonUtils.share2weixin(1, shareTitle, shareText, shareUrl, 7);
            }

            @Override
            public void shareCollect() {
                super.shareCollect();

                com.kk.user.utils.CommonUtils.share2weixin(2, shareTitle, shareText, shareUrl, 7);

            }

        });
    }
}
