/*
 * Bottom-sheet DialogFragment that shows one wheel of strings taken from the NumberPickerEntity
 * given to createDialog. onCreateView fills the CustomerWheelView, preselects the entity's
 * confirmed item, and records every wheel change in mSelectItem. The confirm button writes the
 * wheel's current item to mConfirmItem, calls the listener and dismisses. onStart stretches the
 * window to full width at the bottom, and onDestroyView releases the ButterKnife binding.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;

import java.util.ArrayList;

/**
 * 底部弹出的单列选择框。选项来自 NumberPickerEntity.mChooseList，滚动时写 mSelectItem，
 * 点确定时把选中项写进同一个 entity 的 mConfirmItem 并回调 OnConfirmListener。
 */
public class NumBerPickerDialog extends DialogFragment {

    public interface OnConfirmListener {
        void OnConfirmClick();
    }

    ImageView mIvClose;
    CustomerWheelView mNumberPicker;
    TextView mTvConfirm;

    private NumberPickerEntity entity;
    private OnConfirmListener onConfirmListener;
    private Unbinder unbinder;

    /**
     * The entity is kept only in a field, not in the fragment arguments. A fragment the system
     * recreates therefore has none, and onCreate closes it.
     */
    public static NumBerPickerDialog createDialog(NumberPickerEntity entity) {
        NumBerPickerDialog dialog = new NumBerPickerDialog();
        dialog.entity = entity;
        return dialog;
    }

    /**
     * Returns this so setOnConfirmListener can be chained after showing. The listener is read only
     * when confirm is tapped, so setting it after show still takes effect.
     */
    public NumBerPickerDialog showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (entity == null) {
            // Uses the state-loss variant, because this can run while the fragment's state is
            // being restored.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_number_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (entity != null) {
            mNumberPicker.setOffset(2);
            // A null list is replaced by an empty one, so the wheel still gets a list. The index
            // below is then -1 and no row is preselected.
            mNumberPicker.setItems(entity.mChooseList == null ? new ArrayList<String>() : entity.mChooseList);
            // indexOf compares with equals, so mConfirmItem must match a list entry exactly. A
            // missing or null item gives -1, and the wheel keeps its default row.
            int index = entity.mChooseList == null ? -1 : entity.mChooseList.indexOf(entity.mConfirmItem);
            if (index >= 0) {
                mNumberPicker.setSeletion(index);
            }
            // mSelectItem only follows scrolling; it is not the value that confirm stores.
            mNumberPicker.setOnWheelViewListener(new CustomerWheelView.OnWheelSelectListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    entity.mSelectItem = item;
                }
            });
        }
        mIvClose.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (entity != null) {
                    // The value is read from the wheel at the moment of the tap rather than from
                    // mSelectItem, so it matches the shown row even if no scroll event fired.
                    entity.mConfirmItem = mNumberPicker.getSeletedItem();
                }
                if (onConfirmListener != null) {
                    // The callback carries no value; the caller reads mConfirmItem from the same
                    // entity it passed in.
                    onConfirmListener.OnConfirmClick();
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window exists by onStart. MATCH_PARENT width together with BOTTOM gravity turns
            // the dialog into a full-width bottom sheet.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding, so a second onDestroyView does nothing.
            unbinder = null;
        }
    }
}
