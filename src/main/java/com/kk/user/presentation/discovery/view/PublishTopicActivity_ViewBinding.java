/*
 * Sets the seven view fields of PublishTopicActivity to the views found by id and sets them back
 * to null on unbind. Each lookup goes through Butterknife's findRequiredViewAsType, which fails
 * with the given field description if the view is missing or has another type.
 */
package com.kk.user.presentation.discovery.view;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.AddPictureView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    private PublishTopicActivity target;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_publish_topic_content, "field 'etContent'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_topic_word_counter, "field 'tvWordCount'", TextView.class);
        target.ivAddVideoAudio = Utils.findRequiredViewAsType(source, R.id.iv_publish_topic_add_video_audio, "field 'ivAddVideoAudio'", ImageView.class);
        target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_f_publish_topic_images_strip, "field 'gvImages'", GridView.class);
        target.apvAddPic = Utils.findRequiredViewAsType(source, R.id.apv, "field 'apvAddPic'", AddPictureView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_publish_root, "field 'llRoot'", LinearLayout.class);
        target.mIvAddVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvAddVideoPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTopicActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object still exists.
        target.etContent = null;
        target.tvWordCount = null;
        target.ivAddVideoAudio = null;
        target.gvImages = null;
        target.apvAddPic = null;
        target.llRoot = null;
        target.mIvAddVideoPlay = null;
    }
}
