/*
 * Response for a reward list grouped into partitions, each with a heading string and its reward
 * entries. createShowItem builds a header row from a partition's heading, so headers and entries
 * can share one list of RewardEntity rows. getItemType then maps a row's title flag, status and
 * option count to one of the TYPE constants through MultiItemEntity, so a multi-item adapter can
 * choose a layout per row.
 */
package com.kk.user.presentation.me.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseRewardListEntity extends HttpResponse {
    public int code;
    public int count;
    public String reason;
    public boolean submit;
    public List<RewardListEntity> bonusInfoPartition;

    public static class RewardListEntity {
        public String partitionStr;
        public List<RewardEntity> bonusInfos;

        /**
         * 生成标准标题{@link RewardEntity}
         */
        public RewardEntity createShowItem() {
            // Only title and showAsTitle are set here; bonusOptions stays null, but showAsTitle is
            // checked first, so the row still reports TYPE_TITLE.
            RewardEntity item = new RewardEntity();
            item.title = partitionStr;
            item.showAsTitle = true;
            return item;
        }
    }

    /**
     * 奖励条目
     */
    public static class RewardEntity implements MultiItemEntity {
        public static final int TYPE_CHOICE_MULTIPLE = 0;//两个选项
        public static final int TYPE_CHOICE_MULTIPLE_SINGLE = 1;
        public static final int TYPE_SELECTED = 2;
        public static final int TYPE_TITLE = 3;//标题显示
        public static final int TYPE_NONE = -1;
        public boolean showAsTitle = false;
        public long createTime;
        public String createTimeStr;
        public long exchangeTime;
        public String exchangeTimeStr;
        public int id;
        public boolean manual;
        public String manualStr;
        public boolean status;
        public String title;
        public List<RewardChoiceEntity> bonusOptions;

        @Override
        public int getItemType() {
            // Header rows take precedence over everything else, whatever their status or options.
            if (showAsTitle) {
                return TYPE_TITLE;
            }
            // Trace: status false with 2 options gives 0, status false with 1 gives 1, and status
            // true with 1 gives 2; status true with 2, an empty list, more than 2 options, or a
            // null list all fall through to TYPE_NONE (-1).
            if (bonusOptions != null) {
                if (status && bonusOptions.size() == 1) {
                    return TYPE_SELECTED;
                }

                if (!status && bonusOptions.size() == 1) {
                    return TYPE_CHOICE_MULTIPLE_SINGLE;
                }

                if (!status && bonusOptions.size() == 2) {
                    return TYPE_CHOICE_MULTIPLE;
                }
            }

            return TYPE_NONE;
        }
    }

    /**
     * 奖励条目选项
     */
    public static class RewardChoiceEntity implements Serializable {
        public String actionText;
        public String confirmAlertText;
        public String detailStr;
        public String expiryStr;
        public String extraStr;
        public String receiveType;
        public String subTitle;
    }
}
