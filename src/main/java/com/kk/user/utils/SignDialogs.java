/*
 * Shows result dialogs after a sign-in or a weight update, built from a SignResultEntity. Each
 * method inflates a layout and wraps it in a ConfirmDialog through its ActionSheetBuilder. It
 * fills the text, and for sign-ins the icon, from the entity, then adds the dialog in a
 * FragmentTransaction. The transaction is committed with commitAllowingStateLoss, so it can also
 * run after the host has saved its state. The two sign-in variants first add the entity's points
 * to UserProfileStore. Every method catches any exception and only logs it, so a failure shows no
 * dialog, tells the caller nothing, and may come after the points were added.
 */
package com.kk.user.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.widget.ConfirmDialog;

public class SignDialogs {

  /**
   * Fragment variant; currentFg must be attached, since getActivity is used for the builder, the
   * inflater and the fragment manager.
   */
  public static void onKKTheStudentSignin(Fragment currentFg, SignResultEntity resultEntity,
      SignBtClickListener signBtClickListener, boolean showBtn) {
    try {
      // The stored total is read, increased and written back before the dialog is built, e.g. a
      // stored 120 with an award of 5 becomes 125.
      if (resultEntity.points > 0) {
        UserProfileStore.setPoints(
            UserProfileStore.getPointsValue() + resultEntity.points);
      }
      final ConfirmDialog.ActionSheetBuilder builder =
          new ConfirmDialog.ActionSheetBuilder(currentFg.getActivity());
      final View view =
          currentFg.getActivity().getLayoutInflater().inflate(R.layout.dialog_my_sign, null);
      builder.setView(view).setStyle(R.style.full_dialog).setCancelable(true);
      final ConfirmDialog dialog = new ConfirmDialog(builder);
      view.findViewById(R.id.cancel).setOnClickListener(new KKClickListener() {
        @Override protected void onKKClick(View v) {
          dialog.dismiss();
        }
      });
      // signBtClickListener runs after the dialog is dismissed, and only when the user taps this
      // button.
      view.findViewById(R.id.show_my_course).setVisibility(showBtn ? View.VISIBLE : View.GONE);
      view.findViewById(R.id.show_my_course).setOnClickListener(new KKClickListener() {
        @Override protected void onKKClick(View v) {
          dialog.dismiss();
          signBtClickListener.signBtClick();
        }
      });
      ((ImageView) view.findViewById(R.id.icon)).setImageResource(
          resultEntity.submit ? R.drawable.dialog_sign_success : R.drawable.dialog_sign_error);
      // Here a non-null but empty reason still counts as present, so the text is just points_hint,
      // or empty when there is no hint. Only a null reason falls back to the fixed success or
      // failure text chosen by submit.
      if (resultEntity.reason != null) {
        ((TextView) view.findViewById(R.id.score_text)).setText(
            resultEntity.reason + (resultEntity.points_hint != null ? resultEntity.points_hint : ""));
      } else {
        ((TextView) view.findViewById(R.id.score_text)).setText(
            resultEntity.submit ? "签到成功！" : "签到失败！");
      }
      FragmentTransaction ft = currentFg.getActivity().getSupportFragmentManager().beginTransaction();
      // The tag is the host fragment's class name, so dialogs from the same fragment class share a
      // tag.
      ft.add(dialog, currentFg.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      Log.e(SignDialogs.class.getSimpleName(), "Exception");
    }
  }

  /**
   * Weight variant: it changes no points, is built not cancelable, and in this code only the sure
   * button dismisses it.
   */
  public static void onKKTheStudentWeightSignin(Fragment currentFg,
      SignResultEntity resultEntity) {
    try {
      final ConfirmDialog.ActionSheetBuilder builder =
          new ConfirmDialog.ActionSheetBuilder(currentFg.getActivity());
      final View view =
          currentFg.getActivity().getLayoutInflater().inflate(R.layout.dialog_my_weight, null);
      builder.setView(view).setStyle(R.style.full_dialog).setCancelable(false);
      final ConfirmDialog dialog = new ConfirmDialog(builder);
      view.findViewById(R.id.sure).setOnClickListener(new KKClickListener() {
        @Override protected void onKKClick(View v) {
          dialog.dismiss();
        }
      });
      TextView scoreText = (TextView) view.findViewById(R.id.score_text);
      // TextUtils.isEmpty treats null and empty alike, so an empty reason falls through to the
      // string resource chosen by submit.
      if (!TextUtils.isEmpty(resultEntity.reason)) {
        scoreText.setText(resultEntity.reason);
      } else if (resultEntity.submit) {
        scoreText.setText(currentFg.getString(R.string.weight_renew_success));
      } else {
        scoreText.setText(currentFg.getString(R.string.weight_renew_error));
      }
      FragmentTransaction ft = currentFg.getActivity().getSupportFragmentManager().beginTransaction();
      ft.add(dialog, currentFg.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      Log.e(SignDialogs.class.getSimpleName(), "Exception");
    }
  }

  /**
   * Activity variant with the same points update and content. It never touches show_my_course, so
   * that view keeps its layout visibility and has no listener.
   */
  public static void onKKTheStudentSignin(final AppCompatActivity activity,
      SignResultEntity resultEntity) {
    try {
      if (resultEntity.points > 0) {
        UserProfileStore.setPoints(
            UserProfileStore.getPointsValue() + resultEntity.points);
      }
      final ConfirmDialog.ActionSheetBuilder builder =
          new ConfirmDialog.ActionSheetBuilder(activity);
      final View view =
          activity.getLayoutInflater().inflate(R.layout.dialog_my_sign, null);
      builder.setView(view).setStyle(R.style.full_dialog).setCancelable(true);
      final ConfirmDialog dialog = new ConfirmDialog(builder);
      view.findViewById(R.id.cancel).setOnClickListener(new KKClickListener() {
        @Override protected void onKKClick(View v) {
          dialog.dismiss();
        }
      });
      ((ImageView) view.findViewById(R.id.icon)).setImageResource(
          resultEntity.submit ? R.drawable.dialog_sign_success : R.drawable.dialog_sign_error);
      if (resultEntity.reason != null) {
        ((TextView) view.findViewById(R.id.score_text)).setText(
            resultEntity.reason + (resultEntity.points_hint != null ? resultEntity.points_hint : ""));
      } else {
        ((TextView) view.findViewById(R.id.score_text)).setText(
            resultEntity.submit ? "签到成功！" : "签到失败！");
      }
      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
      ft.add(dialog, activity.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      Log.e(SignDialogs.class.getSimpleName(), "Exception");
    }
  }

  public interface SignBtClickListener {
    void signBtClick();
  }
}
