/*
 * Drop-down menu popup with seven entries: share, weight, step, walk, run, bike and free sport.
 * Each entry is wired to the SportMenuListener set through setDataCenterPopClickListener. The
 * layout and click targets are set up once in the constructor. onClick maps each view id to one
 * listener method and then dismisses the popup. showPopupWindow toggles: the first call shows the
 * popup under the anchor and a second call while it is showing dismisses it.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.kk.replace.R;
import com.kk.user.callback.SportMenuListener;
import com.kk.user.entity.appindexv7.AppIndexV7Entity;

public class DataCenterPopupWindow extends PopupWindow implements View.OnClickListener{
    private View contentView;
    /**
     * Stays null until setDataCenterPopClickListener is called. While it is null, menu taps
     * neither notify anyone nor close the popup.
     */
    private SportMenuListener listener = null;

    public DataCenterPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_sport_data_center, null);

        // Wrap-content size, focusable and outside-touchable. update() applies these settings to
        // the popup.
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A transparent background, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        // The popup itself is the click handler for all seven entries, and onClick tells them
        // apart by view id.
        contentView.findViewById(R.id.share_data_center_menu).setOnClickListener(this);
        contentView.findViewById(R.id.weight_data_menu).setOnClickListener(this);
        contentView.findViewById(R.id.step_data_menu).setOnClickListener(this);
        contentView.findViewById(R.id.walk_data_menu).setOnClickListener(this);
        contentView.findViewById(R.id.run_data_menu).setOnClickListener(this);
        contentView.findViewById(R.id.bike_data_menu).setOnClickListener(this);
        contentView.findViewById(R.id.free_sport_data_menu).setOnClickListener(this);
    }

    public void initData(AppIndexV7Entity data){
        if(data == null || data.getMeals() == null) return;
        data.getMeals();
    }

    public void setDataCenterPopClickListener(SportMenuListener listener){
        this.listener = listener;
    }

    /**
     * Each case runs its callback before dismiss(). Any id not listed falls to default and is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_data_center_menu:
            {
                if(listener != null){
                    listener.onShareApp(v);
                    dismiss();
                }
                break;
            }

            case R.id.weight_data_menu:
            {
                if(listener != null){
                    listener.onClickWeight();
                    dismiss();
                }
                break;
            }

            case R.id.step_data_menu:
            {
                // The step entry reports through onRunRecord; there is no step-specific callback.
                if(listener != null){
                    listener.onRunRecord();
                    dismiss();
                }
                break;
            }

            case R.id.walk_data_menu:
            {
                if(listener != null){
                    listener.onWalk();
                    dismiss();
                }
                break;
            }

            case R.id.run_data_menu:
            {
                if(listener != null){
                    listener.onRun();
                    dismiss();
                }
                break;
            }

            case R.id.bike_data_menu:
            {
                if(listener != null){
                    listener.onBike();
                    dismiss();
                }
                break;
            }

            case R.id.free_sport_data_menu:
            {
                if(listener != null){
                    listener.onFreeSport();
                    dismiss();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * showAsDropDown places the popup below the anchor.
     */
    public void showPopupWindow(View anchor){
        if(!isShowing()){
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    /**
     * x and y are offsets passed to showAsDropDown, relative to the anchor's drop-down position.
     */
    public void showPopupWindow(View anchor, int x, int y){
        if(!isShowing()){
            showAsDropDown(anchor, x, y);
        } else {
            dismiss();
        }
    }

}
