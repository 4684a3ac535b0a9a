/*
 * Shows a fixed-size loading box whose text can carry a buffering percentage. Every constructor
 * calls initView, which inflates the box into a square sized by one dimension resource and sets
 * the plain loading text; updateLoadingPercent later rewrites that text.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.user.R;

public class LiveLoadingView extends RelativeLayout {
    private TextView loadingText;


    public LiveLoadingView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        // The layout is inflated with no parent, so its size comes only from the LayoutParams
        // given to addView below.
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final Resources res = getContext().getResources();
        View view = inflater.inflate(R.layout.view_live_loading, null);
        // Width and height read the same resource, so the box is always square.
        int width = res.getDimensionPixelSize(R.dimen.app_dimen_132px);
        int height = res.getDimensionPixelSize(R.dimen.app_dimen_132px);
        addView(view, new LayoutParams(width,height));
        loadingText = (TextView) view.findViewById(R.id.tv_loading_per);
        loadingText.setText(getContext().getString(R.string.app_loading) );
    }

    public void setOnlyLoading(){
        // Looked up on this view, so the id must exist inside the inflated layout.
        findViewById(R.id.rl_live_loading).setVisibility(GONE);
    }


    public void updateLoadingPercent(int buffterPer){
        // A value of 0 shows the bare loading text; for example 45 shows the loading text followed
        // by "45%", and any other value, negative included, is appended as given.
        if(buffterPer != 0){
            loadingText.setText(getContext().getString(R.string.app_loading)+buffterPer+"%" );
        }else{
            loadingText.setText(getContext().getString(R.string.app_loading) );
        }
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
