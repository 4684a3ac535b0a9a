/*
 * HttpResponse subtype with public fields: nickname and head image strings, a cash-out price, a
 * button title, an exist_wx flag, a JumpEntity and a list of WithDrawFriendItemEntity rows.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class WithDrawResponseEntity extends HttpResponse {
    public String nick_name;
    public String head_url;
    public String could_cashout_price;
    public String btn_title;
    public boolean exist_wx;
    public JumpEntity recommend_jump;
    public List<WithDrawFriendItemEntity> list;
}
