/*
 * Shows a bottom-anchored, full-width dialog that lists lesson price options in a grid and a buy
 * button whose label tracks the chosen price. Callers chain build(), the setters and create(),
 * then show the dialog; the Builder fills a Params holder that the constructor passes to
 * setUpViews. Ordinary grid taps change the selection directly, while taps on an "other" entry go
 * to the listener, which is expected to answer through the static setOtherPirce. The builder, the
 * dialog instance, the adapter, the button and the selected price are all static, and dismiss()
 * clears everything except selectedPrice.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.tool.util.ScreenUtil;
import com.kk.user.R;
import com.kk.user.presentation.course.adapter.PriceTimeLogAdapter;
import com.kk.user.presentation.course.offline.model.PricesEntity;

import java.util.List;

public class PurchaseLessonsDialog extends Dialog {


    public PurchaseLessonsDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only the most recent builder is kept; build() and dismiss() both null its params before
     * dropping it.
     */
    private static PurchaseLessonsDialog.Builder builder;

    public static PurchaseLessonsDialog.Builder build(final Context context) {
        if (builder != null) {
            builder.clear();
            builder = null;
        }
        builder = new PurchaseLessonsDialog.Builder(context);
        return builder;
    }

    public static class Builder {

        public Builder(Context context) {
            params = new PurchaseLessonsDialog.Params();
            params.setmContext(context);
        }

        private PurchaseLessonsDialog.Params params;

        public void clear() {
            params = null;
        }

        /**
         * Returns the existing dialog if one is still live and ignores this builder's params;
         * instance is reset only in dismiss(). For example, calling create() twice before
         * dismissing returns the first dialog with its original title.
         */
        public PurchaseLessonsDialog create() {
            if (instance == null) {
                instance = new PurchaseLessonsDialog(params);
            }
            return instance;
        }

        public PurchaseLessonsDialog.Builder setClickListener(PurchaseLessonsDialog.PurchaseClickListener listener) {
            params.setmClickListener(listener);
            return this;
        }

        public PurchaseLessonsDialog.Builder setDatas(List<PricesEntity> list) {
            params.setDatas(list);
            return this;
        }

        public PurchaseLessonsDialog.Builder setTitle(String title){
            params.setmTitle(title);
            return this;
        }
    }

    /**
     * Plain holder for the builder's settings; setUpViews reads its public fields directly rather
     * than through the getters.
     */
    public static class Params {
        public Context context;
        public String title;
        public List<PricesEntity> datas;
        public PurchaseClickListener clickListener;

        public Context getmContext() {
            return context;
        }

        public void setmContext(Context context) {
            this.context = context;
        }

        public String getmTitle() {
            return title;
        }

        public void setmTitle(String title) {
            this.title = title;
        }

        public List<PricesEntity> getDatas() {
            return datas;
        }

        public void setDatas(List<PricesEntity> datas) {
            this.datas = datas;
        }

        public PurchaseClickListener getmClickListener() {
            return clickListener;
        }

        public void setmClickListener(PurchaseClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    private Unbinder binder = null;
    public static PurchaseLessonsDialog instance;
    /**
     * The price handed to buy(); it is replaced by grid taps, by setOtherPirce and by setUpViews'
     * default, and dismiss() leaves it set.
     */
    public static PricesEntity selectedPrice;

    public static void setSelectedPrice(PricesEntity mPricesEntity) {
        selectedPrice = mPricesEntity;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mMyGridView)
    NoScrollGridView mMyGridView;

    /**
     * Static so that the static setOtherPirce can reach them; dismiss() nulls both, so
     * setOtherPirce needs a dialog that is currently showing.
     */
    private static PriceTimeLogAdapter priceAdapter;
    private static TextView buyButton;

    /**
     * Tears down the builder, the view bindings and the static references so the next build() and
     * create() produce a fresh dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (builder != null) {
            builder.clear();
            builder = null;
        }
        if (binder != null) {
            binder.unbind();
            binder = null;
        }

        priceAdapter = null;
        buyButton = null;
        instance = null;
    }

    public PurchaseLessonsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PurchaseLessonsDialog(Params params) {
        super(params.context, R.style.PriceListDialog);
        View view = LayoutInflater.from(params.context).inflate(R.layout.dialog_choose_times, null);
        buyButton = view.findViewById(R.id.btn_buy);
        binder = ButterKnife.bind(this, view);
        setContentView(view);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes element 0 of ScreenUtil's pair, which is used as the window width.
        lp.width = ScreenUtil.getScreenWH(params.context)[0];
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.sharedialog);

        setCanceledOnTouchOutside(true);

        setUpViews(params);
    }

    /**
     * Remember the last "other" entry tapped so that its text can be put back when an ordinary
     * entry is chosen.
     */
    private int otherPosition;
    private String otherTitle;

    private void setUpViews(final Params params) {
        priceAdapter = new PriceTimeLogAdapter();
        mMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An "other" tap does not change the selection or the button here; the listener's
                // otherClick is expected to gather the choice and call setOtherPirce.
                boolean isOtherTime = priceAdapter.getData().get(position).is_other;
                if (isOtherTime) {
                    otherPosition = position;
                    otherTitle = priceAdapter.getData().get(position).classes_times;
                    Log.e("wl", "mOtherTitle: " + otherTitle);
                    if (params.clickListener != null) {
                        params.clickListener.otherClick(position);
                    }
                } else {//将之前选中的其它课时，恢复显示文字
                    Log.e("wl", "mOtherTitle2: " + otherTitle);
                    // Skipped until an "other" entry has been tapped at least once.
                    if (!TextUtils.isEmpty(otherTitle)) {
                        priceAdapter.setOtherChoosePosition(otherPosition, otherTitle);
                    }
                    priceAdapter.setChoosePosition(position);
                    selectedPrice = priceAdapter.getData().get(position);
                    buyButton.setText("立即购买: " + selectedPrice.discount_str + " ¥" + selectedPrice.price);
                }

            }
        });
        if (!TextUtils.isEmpty(params.title)) {
            tvTitle.setText(params.title);
        }
        List<PricesEntity> datas = params.datas;
        if (datas != null) {
            priceAdapter.setData(datas);
            mMyGridView.setAdapter(priceAdapter);
        }

        // Defaults the selection to the first entry, so the data needs at least one item. For
        // example, discount_str "10% off" and price 90 label the button "立即购买: 10% off ¥90".
        selectedPrice = priceAdapter.getData().get(0);

        buyButton.setText("立即购买: " + selectedPrice.discount_str + " ¥" + selectedPrice.price);
        // With no listener the button gets no click handler. The handler reads selectedPrice at
        // click time, so it picks up later taps and setOtherPirce updates.
        if (params.clickListener != null) {
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    params.clickListener.buy(selectedPrice);
                }
            });

        }

    }

    /**
     * Called from outside once an "other" choice is settled: it stores the chosen entry, puts the
     * title on that grid position and relabels the buy button.
     */
    public static void setOtherPirce(int position, String title, PricesEntity mPriceEntity) {
        selectedPrice = mPriceEntity;
        priceAdapter.setOtherChoosePosition(position, title);
        buyButton.setText("立即购买: " + selectedPrice.discount_str + " ¥" + selectedPrice.price);
    }

    public interface PurchaseClickListener {
        void buy(PricesEntity price);

        void otherClick(int position);
    }
}
