/*
 * Binds each LiveClassInfo to one row of the live class list layout. The level string picks the
 * level label's background colour, and state picks the status icon and the button's background,
 * text colour and label.
 */
package com.kk.replace.live.adapter

import androidx.core.content.ContextCompat.getColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kk.replace.R
import com.kk.replace.live.entity.LiveClassInfo
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView

/**
 * The adapter starts with an empty list, so rows appear only after data is set or added.
 */
class LiveClassAdapter : BaseQuickAdapter<LiveClassInfo, BaseViewHolder>(R.layout.live_item_class, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: LiveClassInfo) {
        val itemView = helper.itemView
        // These literals do not fit in an Int, so the whole when expression is a Long. Each colour
        // packs alpha 0xCC into the top byte.
        val bgItensity = when(item.level){
            "低强度"->{
                0xCC00EBEB
            }
            "高强度"->{
                0xCCFF5656
            }
            "中低强度"->{
                0xCC26BCFF
            }
            "中等强度"->{
                0xCC7DB20D
            }
            "中高强度"->{
                0xCCEA5504
            }
            else->{
                // Any level not matched exactly, including null, gives 0, which becomes a fully
                // transparent background.
                0L
            }
        }
        //强度，背景色
        itemView.findViewById<TextView>(R.id.tv_itensity)!!.setBackgroundColor(bgItensity.toInt())
        //课程头像
        Glide.with(itemView.context).load(item.coverUrl).into(itemView.findViewById<ImageView>(R.id.iv_icon)!!)
        //课程名
        itemView.findViewById<TextView>(R.id.tv_live_class_name)!!.text = item.name
        //课程内容
        itemView.findViewById<TextView>(R.id.tv_live_class_content)!!.text = item.keyword
        //教练名字
        itemView.findViewById<TextView>(R.id.tv_coach_name)!!.text = item.coachListStrs
        //上课时间
        itemView.findViewById<TextView>(R.id.tv_time)!!.text = item.startTimeStr
        //强度
        itemView.findViewById<TextView>(R.id.tv_itensity)!!.text = item.level
        //课程状态
        itemView.findViewById<ImageView>(R.id.iv_live_state)!!.setImageResource(if(item.state == 1)R.drawable.live_ic_state_playing else R.drawable.live_ic_state_play)
        //"进入直播"，"查看详情"按钮背景色
        itemView.findViewById<TextView>(R.id.tv_go_live)!!.setBackgroundResource(if(item.state == 1)R.drawable.live_bg_item_btn else R.drawable.bg_orange_circle_corner30)
        //"进入直播"，"查看详情"按钮字体颜色
        itemView.findViewById<TextView>(R.id.tv_go_live)!!.setTextColor(getColor(itemView.context,if(item.state == 1) R.color.white else R.color.orange_ea5504))
        // State 1 shows the first label; every other state, including the default 0, shows the
        // second.
        itemView.findViewById<TextView>(R.id.tv_go_live)!!.text = if(item.state == 1) "进入直播" else "查看详情"
    }
}
