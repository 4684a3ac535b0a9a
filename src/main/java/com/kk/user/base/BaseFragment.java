/*
 * Base for app fragments: inflates the layout once and keeps the root view. On the first
 * onViewCreated it registers with the EventBus, creates an optional presenter, then binds views
 * and loads data. Later lifecycle callbacks are forwarded to that presenter, and onDestroy
 * unregisters the fragment and destroys the presenter. Subclasses supply the layout id and may
 * override createPresenter, initViews, initData and onEventMain.
 */
package com.kk.user.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.event.EventBus;

public abstract class BaseFragment extends Fragment implements EventBus.EventSubscriber{

    /**
     * Simple name of the runtime subclass, passed to the presenter as its tag.
     */
    protected final String tag = getClass().getSimpleName();
    protected View rootView;
    protected PageLifecycle presenter;
    protected boolean initialized;

    protected abstract int getLayoutId();

    protected <T extends View> T findView(int rId) {
        return rootView.findViewById(rId);
    }

    protected void initViews() {
        if (presenter != null) presenter.setTag(tag);
        ButterKnife.bind(this, rootView);
    }

    protected void initData(){
        // do nothing
    }

    @Override
    public void onEventMain(EventBus.EventMessage messageEvent){
        // do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view when the view is recreated, so the state built in initViews
        // survives.
        if (rootView == null){
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unRegister(this);
        if (presenter != null) presenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(rootView!=null){
            // Detach the cached root from its old parent. Otherwise onCreateView would return a
            // view that still has a parent, and Android rejects adding such a view.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!initialized){
            EventBus.getInstance().register(this);
            // Created before initViews so that initViews can pass the tag to it.
            presenter = createPresenter();
            initViews();
            initData();
        }
        // Set after the first run, so a second onViewCreated neither registers nor binds again.
        initialized = true;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getActivity() != null) getActivity().overridePendingTransition(R.anim.slide_right, R.anim.look_main);
    }

    protected PageLifecycle createPresenter() {
        return null;
    }
}
