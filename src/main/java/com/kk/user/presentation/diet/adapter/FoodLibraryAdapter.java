/*
 * Feeds a pull-to-refresh list of foods: each row shows a round picture, the name, a calorie line
 * whose number is colored, and a rating label with a matching icon and color. The list passed to
 * the constructor is handed to the superclass as well, and addData, clearAll and remove change it
 * in place and then call notifyDataSetChanged. Tapping a row's content passes the bound food to
 * the listener set through setOnItemClickListener.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.StringUtils;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物信息适配器
 */
public class FoodLibraryAdapter extends PullToRefreshAdapter<FoodLibraryAdapter.FoodLibraryHolder> {

    private List<FoodBriefEntity> foods;

    public FoodLibraryAdapter(Context context, List<FoodBriefEntity> foods, KKPullToRefreshView ptr) {
        super(context, foods, ptr);
        this.foods = foods;
    }

    /**
     * With isLoadMoreEvent false the current items are replaced, with true the new ones are
     * appended; a null foods argument throws in addAll.
     */
    public void addData(List<FoodBriefEntity> foods, boolean isLoadMoreEvent) {
        if (!isLoadMoreEvent) {
            if (this.foods != null) {
                this.foods.clear();
            }
        }
        if (this.foods == null) {
            this.foods = new ArrayList<>();
        }
        this.foods.addAll(foods);
        notifyDataSetChanged();
    }

    public void clearAll() {
        if (foods != null) {
            foods.clear();
        }
        notifyDataSetChanged();
    }

    public void remove(String keyword) {
        if (foods != null) {
            // Walks backwards so removing index i does not shift the entries not yet checked.
            // Every food whose name equals keyword is removed, and a null keyword matches foods
            // with a null name.
            for (int i = foods.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(foods.get(i).getName(), keyword)) {
                    foods.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private FoodItemClickListener itemClickListener;

    public void setOnItemClickListener(FoodItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindHolder(FoodLibraryHolder holder, int position) {
        // Final so the click listener below passes the food bound here.
        final FoodBriefEntity food = foods.get(position);
        ImageLoader.loadCircleImage(context, food.getPic_url(), R.drawable.icon_login_default,holder. mCiFoodPic, false);
        // Name and calories are set only when present. An empty value clears the text the
        // recycled holder showed before.
        if (!TextUtils.isEmpty(food.getName())) {
            holder.mTvFoodName.setText(food.getName());
        } else {
            holder.mTvFoodName.setText("");
        }

        if (!TextUtils.isEmpty(food.getUnit())) {
            // Number of characters in the calorie number. With kcal 120 and unit "100,g" the text
            // becomes "120kCal/100g" and caloriesStart is 3, so the range 0 to 3, the digits, gets
            // the primary color.
            int caloriesStart = String.valueOf(food.getKcal()).length();
            String calories = food.getKcal() + "kCal/" + food.getUnit().replace(",", "");
            SpannableStringBuilder caloriesFont = StringUtils.formatColor(context, calories, R.color.public_primary_color, 0, caloriesStart);
            holder.mTvFoodCalories.setText(caloriesFont);
        } else {
            holder.mTvFoodCalories.setText("");
        }

        if (!TextUtils.isEmpty(food.getSymbol_text())) {
            holder.mTvSymbol.setText(food.getSymbol_text());
            Drawable drawable = null;
            // Symbol 0, 10 and 20 pick the normal, bad and good color and icon; any other value
            // sets no text color and leaves drawable null, so no icon is shown.
            if (food.getSymbol() == 0) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.normal_food));
                drawable = context.getResources().getDrawable(R.drawable.ic_plan_food_nomal);
            } else if (food.getSymbol() == 10) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.bad_food));
                drawable = context.getResources().getDrawable(R.drawable.ic_plan_food_bad);
            } else if (food.getSymbol() == 20) {
                holder.mTvSymbol.setTextColor(context.getResources().getColor(R.color.good_food));
                drawable = context.getResources().getDrawable(R.drawable.ic_plan_food_good);
            }
            holder.mTvSymbol.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.mTvSymbol.setText("");
            holder.mTvSymbol.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The listener reads itemClickListener when clicked, so a listener set after binding still
        // receives clicks.
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, food);
                }
            }
        });


    }

    @Override
    public FoodLibraryHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_food_library, parent, false);
        return new FoodLibraryHolder(view);
    }

    public static class FoodLibraryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ci_food_pic)
        ImageView mCiFoodPic;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;
        @BindView(R.id.tv_food_calories)
        TextView mTvFoodCalories;
        @BindView(R.id.tv_symbol)
        TextView mTvSymbol;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public FoodLibraryHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated
            // FoodLibraryAdapter$FoodLibraryHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface FoodItemClickListener {
        void onItemClick(View view, FoodBriefEntity food);
    }

}
