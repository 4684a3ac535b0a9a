/*
 * Shows a tip screen for five seconds, then opens KKWebViewActivity with the url and tag it was
 * started with and closes itself. startTaoBaoTipActivity packs both values as extras; initData
 * reads them back and schedules the jump on a Handler, and onDestroy removes it so that leaving
 * early cancels the jump.
 */
package com.kk.user.presentation.common.web.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class TaoBaoTipActivity extends BaseTitleActivity {



    public static void startTaoBaoTipActivity(Context context, String tag, String url) {
        Intent intent = new Intent(context, TaoBaoTipActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private String tag;
    private String url;
    /**
     * Created with the activity, so the posted jump runs on the main thread.
     */
    private final Handler handler = new Handler();
    private Runnable jumpRunnable;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821516));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tao_bao_tip;
    }

    @Override
    protected void initData() {
        super.initData();
        tag = getIntent().getStringExtra("tag");
        url = getIntent().getStringExtra("url");
        //五秒跳转
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                KKWebViewActivity.startWebViewActivity(TaoBaoTipActivity.this, url, tag,true);
                finish();
            }
        };
        // 5000 ms, so the jump fires five seconds after initData unless the screen is destroyed
        // first.
        handler.postDelayed(jumpRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        // Without this, the pending runnable would still open the web page after the user had left
        // this screen.
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}
