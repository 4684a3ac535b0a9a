/*
 * A LinearLayout that inflates view_intelligent_title_unit into itself and offers setters for an
 * icon and a label. Both constructors inflate and bind, so the ImageView and TextView fields are
 * set before either setter can run.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;

public class IntelligentTitleUnit extends LinearLayout {
    @BindView(R.id.unit_icon)
    ImageView unitTitleIcon;
    @BindView(R.id.unit_text)
    TextView unitTitleText;
    public IntelligentTitleUnit(@NonNull Context context) {
        super(context);
        initIntelligentTitleUnit();
    }

    public IntelligentTitleUnit(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        initIntelligentTitleUnit();
    }

    public void initIntelligentTitleUnit(){
        inflate(getContext(), R.layout.view_intelligent_title_unit, this);
        // Binding must follow inflate, because the ids are looked up among the children that were
        // just inflated.
        ButterKnife.bind(this);
    }

    public void setUnitTitleIcon(String unitIcon){
        // The icon is loaded from the given string through ImageLoader into the bound ImageView.
        ImageLoader.loadNormalImage(getContext(),unitIcon,-1,unitTitleIcon);
    }

    public void setUnitTitleText(String unitTitle){
        unitTitleText.setText(unitTitle);
    }

}
