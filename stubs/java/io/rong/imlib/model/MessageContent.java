package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for RongCloud's MessageContent, which no registry serves: the body of a message, which
 * a subclass encodes to bytes (JSON) and decodes in its byte[] constructor. The sender's user info
 * travels inside the JSON under "user".
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The attached user as JSON (id, name, portrait, extra), or null when there is none.
     */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("id", userInfo.getUserId());
            user.putOpt("name", userInfo.getName());
            user.putOpt("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            user.putOpt("extra", userInfo.getExtra());
        } catch (JSONException e) {
            return null;
        }
        return user;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        String id = json.optString("id", null);
        if (id == null) {
            return null;
        }
        UserInfo info = new UserInfo(id, json.optString("name", null),
                Uri.parse(json.optString("portrait", "")));
        info.setExtra(json.optString("extra", null));
        return info;
    }
}
