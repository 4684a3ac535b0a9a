/*
 * Hosts KKStoreFragment in a frame layout. It forwards the Intent's "intent_tag" as the starting
 * tab and registers itself as the fragment's app-bar back listener. Its onClick finishes the
 * activity.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;

public class KKStoreActivity extends BaseActivity implements View.OnClickListener {
@BindView(R.id.fragment)
FrameLayout fragment;
private KKStoreFragment storeFragment;


@Override
protected int getLayoutId() {
   return R.layout.activity_exchange;
}

@Override
protected void initData() {
   super.initData();
   FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
   storeFragment = KKStoreFragment.newInstance(getIntent().getIntExtra("intent_tag", 0));
   fragmentTransaction.add(R.id.fragment, storeFragment);
   // commitAllowingStateLoss does not throw if the activity state was already saved, but the add
   // may then be lost on restore.
   fragmentTransaction.commitAllowingStateLoss();
   storeFragment.setLeft(this);
}

@Override
public void onClick(View v) {
   finish();
}
}
