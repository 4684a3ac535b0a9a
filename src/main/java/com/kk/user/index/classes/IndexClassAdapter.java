/*
 * Shows a list of class entries as RecyclerView rows, each with a title and a background image,
 * and passes taps to one registered callback. setDataList swaps in the whole list and redraws.
 * onCreateViewHolder inflates a row, and its holder looks up the title and image views once;
 * onBindViewHolder then fills them and attaches a click handler. All rows share the list and the
 * callback, so a later setDataList or setCallBack also affects rows already on screen.
 */
package com.kk.user.index.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.utils.ImageLoaderUtils;

import java.util.List;

public class IndexClassAdapter extends RecyclerView.Adapter<IndexClassAdapter.ClassViewHolder> {
    private List<ResultIndexv8Entity.IndexClasses1Entity> classes;
    private OnClassItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDataList is
        // ever called.
        return (this.classes != null && this.classes.size() > 0) ? this.classes.size() : 0;
    }

    public interface OnClassItemClickListener
    {
        void onClassItemClick(ResultIndexv8Entity.IndexClasses1Entity entity);
    }
    public void setCallBack(OnClassItemClickListener listener) {
        this.listener=listener;
    }

    public void setDataList(List<ResultIndexv8Entity.IndexClasses1Entity> data) {
        // The caller's list reference is kept as is and every row is redrawn; passing null empties
        // the view.
        this.classes = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        ResultIndexv8Entity.IndexClasses1Entity entity = classes.get(position);
        holder.titleView.setText(entity.getTitle());
        ImageLoaderUtils.loadNormal(holder.imageView.getContext(), entity.getBackground(), -1, holder.imageView);
        // The listener is read when the tap happens, so a callback set after binding still gets
        // the tap; with none set, taps are ignored.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClassItemClick(classes.get(position));
                }
            }
        });
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_class_item, parent, false);
        return new ClassViewHolder(view);
    }

    protected class ClassViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private TextView titleView;
        private ImageView imageView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_item_class_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_class_image);
        }
    }
}
