/*
 * HttpResponse subtype with public fields: three display strings, one JumpEntity and a list of
 * WithDrawRecordItemEntity rows.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class WithDrawRecordResponseEntity extends HttpResponse {
    public String cashout_title;
    public String cashout_price;
    public String btn_title;
    public JumpEntity recommend_jump;
    public List<WithDrawRecordItemEntity> list;
}
