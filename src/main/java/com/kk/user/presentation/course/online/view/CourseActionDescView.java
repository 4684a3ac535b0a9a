/*
 * Row view for one action in a course: a thumbnail, a description, a count and a completion icon,
 * inflated from item_action_desc into this frame. setActionContent is the main entry. It records
 * the type first because setActionPic reads it, and for type 2 it stops after the picture, so the
 * text fields keep their layout defaults. The other setters adjust single parts.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;

public class CourseActionDescView extends FrameLayout {

    private ImageView actionPic;
    private TextView descText;
    private TextView countText;
    private ImageView completeIcon;
    private int actionType;

    public CourseActionDescView(Context context) {
        this(context, null);
    }

    public CourseActionDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CourseActionDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to, so the child
     * views exist before any setter runs.
     */
    View initView(Context context) {
        View rootView = View.inflate(context, R.layout.item_action_desc, null);

        actionPic = (ImageView) rootView.findViewById(R.id.iv_action_pic);
        descText = (TextView) rootView.findViewById(R.id.tv_action_desc);
        countText = (TextView) rootView.findViewById(R.id.tv_action_number);
        completeIcon = (ImageView) rootView.findViewById(R.id.iv_action_complete);

        addView(rootView);

        return rootView;
    }

    public void setActionContent(String uri, String description, String number,int type) {

        actionType = type;
        setActionPic(uri);
        if(type == 2) return;

        setActionDesc(description);
        setActionCount(number);
    }

    /**
     * An empty or null number hides the count, and because it uses INVISIBLE rather than GONE the
     * count keeps its space in the layout.
     */
    public void setActionCount(String number) {
        if (!TextUtils.isEmpty(number)) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(number);
        } else {
            countText.setVisibility(View.INVISIBLE);
        }

    }

    public void setActionCountVisibility(int visibility) {
        countText.setVisibility(visibility);

    }

    /**
     * Same rule as the count: empty text leaves the description invisible but still taking space.
     */
    public void setActionDesc(String description) {

        if (!TextUtils.isEmpty(description)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(description);
        } else {
            descText.setVisibility(View.INVISIBLE);
        }

    }

    public void setActionDescVisibility(int visibility) {

        descText.setVisibility(visibility);
    }

    public void setActionPic(String uri) {

        // An empty uri changes nothing, so the picture keeps its earlier image and visibility.
        // When actionType is 2 and a uri is present, the whole row is set GONE while the image
        // still loads.
        if (!TextUtils.isEmpty(uri)) {
            if(actionType == 2) setVisibility(View.GONE);
            actionPic.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImage(getContext(), uri, R.drawable.ic_kk_default_square_small, actionPic);
        }


    }

    public void setActionPicVisibility(int visibility) {

        this.actionPic.setVisibility(visibility);
    }

    public void setComplete(int type){
        completeIcon.setVisibility(type);
    }

    /**
     * Loads the picture again unless type is 3; the header calls this only for its first row.
     */
    public void setmIvActionPic(String uri,int type) {

        if(type == 3) return;
        ImageLoader.loadNormalImage(getContext(), uri, R.drawable.ic_kk_default_square_small, actionPic);
    }
}
