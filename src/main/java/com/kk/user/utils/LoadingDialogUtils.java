/*
 * Keeps one static loading dialog fragment for the whole process and has helpers that show the
 * course-subscribe and version-update dialogs. A show call either creates and adds the loading
 * dialog or, when isLoading is already set, only changes its message. closeLoadingDialog dismisses
 * the dialog, clears the reference and resets the flag. The loading methods are synchronized on
 * the class, so the reference and the flag change together.
 */
package com.kk.user.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.kk.tool.util.LogUtils;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.widget.LoadingDialog2;
import com.kk.user.widget.PrivateCourseHintDialog;
import com.kk.user.widget.VersionUpdateDialog;

public class LoadingDialogUtils {


    private static LoadingDialog2 loadingDialog;
    /**
     * The show methods consult this flag, not whether the dialog is actually on screen; being
     * public, it can also be written from outside.
     */
    public static boolean isLoading = false;

    public static synchronized void closeLoadingDialog() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets this run even after the activity has saved its state.
            loadingDialog.dismissAllowingStateLoss();

            if (loadingDialog.isDetached()) {
                loadingDialog.onDetach();
            }

            // Clearing the reference makes the next show call create a fresh fragment.
            loadingDialog = null;
        }
        isLoading = false;
    }


    public static synchronized boolean isShowing() {
        // getDialog stays null until the fragment has created its dialog, for example just after
        // the asynchronous commit, so this can report false while isLoading is already true.
        if (loadingDialog != null && loadingDialog.getDialog() != null) {
            return loadingDialog.getDialog().isShowing();
        } else {
            return false;
        }
    }


    public static synchronized LoadingDialog2 showLoadingDialog(FragmentActivity context, String msg, boolean cancelable) {
        if (!isLoading) {
            loadingDialog = LoadingDialog2.createDialogFragment(msg);
            loadingDialog.setCancelable(cancelable);

            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(loadingDialog, "Loading");
            // commitAllowingStateLoss avoids an IllegalStateException after state is saved; the
            // add runs asynchronously, so the dialog appears later.
            ft.commitAllowingStateLoss();
        } else {
            // In this branch the existing dialog is reused and the cancelable argument is ignored,
            // keeping the earlier setting.
            loadingDialog.setMessage(msg);
        }
        isLoading = true;
        return loadingDialog;
    }

    /**
     * Behaves like the three-argument form with cancelable false.
     */
    public static synchronized LoadingDialog2 showLoadingDialog(FragmentActivity context, String msg) {
        if (!isLoading) {
            loadingDialog = LoadingDialog2.createDialogFragment(msg);
            loadingDialog.setCancelable(false);

            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.add(loadingDialog, "Loading");
            ft.commitAllowingStateLoss();
        } else {
            loadingDialog.setMessage(msg);
        }
        isLoading = true;
        return loadingDialog;
    }


    public static void showSubscribeCourseDialog(FragmentActivity context, ResponsePrivateCourseSubscribeEntity entity){
        try {
            PrivateCourseHintDialog privateCourseHintDialog = PrivateCourseHintDialog.createDialogFragment(entity);
            privateCourseHintDialog.show(context.getSupportFragmentManager(),"subscribe_hint");
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    public static VersionUpdateDialog showVersionUpdateDialog(FragmentActivity context, ResponseVersionUpdateEntity entity, int updateType){
        VersionUpdateDialog dialog = VersionUpdateDialog.createVersionDialog(entity, updateType);
        // showNow commits synchronously, so the dialog is attached when it is returned; unlike the
        // subscribe helper, exceptions propagate to the caller.
        dialog.showNow(context.getSupportFragmentManager(),"update_version");
        return dialog;
    }

}
