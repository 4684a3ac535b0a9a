/*
 * Binds reward list entries to rows through the multi-item adapter. The constructor maps each item
 * type to a layout, convert fills that layout from a RewardEntity, and the static helpers turn
 * backtick-marked text into shrunken HTML. Types 0, 1 and 2 show bonus options with two buttons
 * whose clicks go to the adapter's child-click listener. Type 3 shows only a title, and type -1
 * falls back to a platform text row with a fixed notice. The list starts empty, so rows appear
 * only after data is set on the base adapter.
 */
package com.kk.user.presentation.me.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.user.R;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;

import java.util.ArrayList;

public class RewardListAdapter extends BaseMultiItemQuickAdapter<ResponseRewardListEntity.RewardEntity, BaseViewHolder> {

    public RewardListAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_todo_me_reward);
        addItemType(1, R.layout.item_todo_me_announce);
        addItemType(2, R.layout.item_todo_me_complete);
        addItemType(3, R.layout.item_none_data);
        // simple_list_item_1 holds a single text view, android.R.id.text1, which convert fills for
        // this type.
        addItemType(-1, android.R.layout.simple_list_item_1);
    }

    /**
     * Splits text on the marker and puts Start and end tags in turn between the pieces. For
     * example, "a`b`c" gives "a" + Start + "b" + end + "c". Empty text, or text without the
     * marker, goes straight to Html.fromHtml.
     */
    public static Spanned changeText(String text, String regex, String Start, String end){
        if(TextUtils.isEmpty(text) || !text.contains(regex)){

            return Html.fromHtml(text);
        }
        String[] list = text.split(regex);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.length; i++){
            builder.append(list[i]);
            // split drops trailing empty pieces, so "a`b`" yields ["a","b"]. The odd-index test
            // still appends end after "b", which closes the tag opened after "a".
            if(i<list.length-1 || i%2==1){
                builder.append(i%2 == 0 ? Start:end);
            }
        }
        return Html.fromHtml(builder.toString());
    }

    /**
     * Wraps each marked span in three nested small tags, so it renders at a much reduced size.
     */
    public static Spanned changeTextSmall(String text) {
        String regex = "`";
        String Start = "<small><small><small>";
        String end = "</small></small></small>";
        return changeText(text, regex, Start, end);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseRewardListEntity.RewardEntity item) {
        // Types -1 and 3 return early because their layouts lack the buttons and option views
        // bound below.
        if (helper.getItemViewType() == -1) {
            String text = "未知类型，请更新软件后重试";
            helper.setText(android.R.id.text1, text);
            return;
        } else if (helper.getItemViewType() == 3) {
            helper.setText(R.id.title, item.title);
            return;
        }
        helper.addOnClickListener(R.id.btn_1)
                .addOnClickListener(R.id.btn_2);
        // Every remaining type needs at least one bonus option, since get(0) throws on an empty
        // list.
        ResponseRewardListEntity.RewardChoiceEntity choiceEntity1 = item.bonusOptions.get(0);
        // manual_str is hidden only when manual and status are both true.
        helper.setText(R.id.title, item.title)
                .setText(R.id.manual_str, item.manualStr)
                .setVisible(R.id.manual_str, !item.manual || !item.status)
                .setText(R.id.title_1, choiceEntity1.subTitle)
                .setText(R.id.detail_1, changeTextSmall(choiceEntity1.detailStr));
        String extra1 = joinNonEmpty(choiceEntity1.extraStr, choiceEntity1.expiryStr);
        String extra2;
        extra2 = joinNonEmpty(item.createTimeStr, item.exchangeTimeStr);
        switch (helper.getItemViewType()) {
            case 0:
                // Type 0 shows two options, so bonusOptions must hold at least two entries here.
                ResponseRewardListEntity.RewardChoiceEntity choiceEntity2 = item.bonusOptions.get(1);
                String extra3 = joinNonEmpty(choiceEntity2.extraStr, choiceEntity2.expiryStr);
                helper.setText(R.id.create_time, item.createTimeStr)
                        .setText(R.id.extra_1, extra1)
                        .setText(R.id.btn_1, choiceEntity1.actionText)
                        .setText(R.id.title_2, choiceEntity2.subTitle)
                        .setText(R.id.detail_2, changeTextSmall(choiceEntity2.detailStr))
                        .setText(R.id.extra_2, extra3)
                        .setText(R.id.btn_2, choiceEntity2.actionText);
                // A row is hidden only when the joined string is null, which happens when the
                // first part is empty and the second is null. An empty result still leaves the row
                // visible.
                helper.getView(R.id.extra_1).setVisibility(extra1 == null ? View.GONE : View.VISIBLE);
                helper.getView(R.id.extra_2).setVisibility(extra3 == null ? View.GONE : View.VISIBLE);
                break;
            // Type 1 puts both time strings in create_time, while type 0 shows createTimeStr
            // alone.
            case 1:
                helper.setText(R.id.btn_1, choiceEntity1.actionText)
                        .setText(R.id.extra_1, extra1)
                        .setText(R.id.create_time, extra2);
                break;
            case 2:
                // iv_manual_done is shown under exactly the condition that hides manual_str above.
                helper.setText(R.id.extra_1, extra1)
                        .setText(R.id.create_time, extra2)
                        .setVisible(R.id.iv_manual_done, item.status && item.manual);
                break;
        }

    }

    /**
     * Returns b when a is empty and a when b is empty, so a null can come back. Otherwise it joins
     * them with a newline: ("a","b") gives "a\nb", and ("","b") gives "b".
     */
    private String joinNonEmpty(String a, String b){
        if (TextUtils.isEmpty(a)) {
            return b;
        } else if(TextUtils.isEmpty(b)) {
            return a;
        } else {
            return a + "\n" + b;
        }
    }

}
