/*
 * Entry screen for adding equipment. On start it asks the user to turn Bluetooth on if it is off,
 * and the add button opens a personal data screen for a result. onActivityResult routes both
 * results by request code: 2 is the Bluetooth prompt and 100 is the profile screen, which on
 * success leads to the equipment search screen. A declined Bluetooth prompt, or a phone that fails
 * the equipment support check, closes this screen.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;

public class AddEquipActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView addButton;

    @Override
    protected void findViews() {
        super.findViews();
        addButton = (TextView) findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_present_history);
        imageView.setPadding(16,16,16,16);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddEquipActivity.this, WeRunActivity.class));
            }
        });
        // The title shows only the add equipment text and a back listener.
        return new KKAppBar.TitleViewConfig(getString(R.string.add_equipment)).setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 2 links this system prompt to case 2 in onActivityResult.
            startActivityForResult(enableBtIntent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth prompt is handled for any result; otherwise only RESULT_OK is handled, so
        // a cancelled profile screen leaves this screen open.
        if (resultCode == RESULT_OK || requestCode == 2) {
            switch (requestCode) {
                case 100:
                    Intent searchIntent = new Intent(AddEquipActivity.this, SearchEquipsNewActivity.class);
                    // The search screen reads this flag; it is set to true on every entry from
                    // this path.
                    searchIntent.putExtra("needShutPreConn", true);
                    startActivity(searchIntent);
                    // Finishing here means Back from the search screen does not return to this add
                    // screen.
                    finish();
                    break;
                case 2:
                    // A declined prompt closes the screen, because the search flow cannot work
                    // without Bluetooth.
                    if (resultCode == RESULT_OK) {
                        ToastUtil.showToast("已打开蓝牙");
                    } else {
                        ToastUtil.showToast("打开蓝牙失败");
                        this.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_equip;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addButton) {
            // If the support check fails, the screen closes at once and the profile screen is
            // never opened.
            if (!CommonUtils.isSupportEquipBooth(getApplicationContext())) {
                finish();
                return;
            }
            // Request code 100 links the profile screen's result to case 100 above.
            startActivityForResult(new Intent(this, PersonDataActivity.class), 100);
        }
    }
}
