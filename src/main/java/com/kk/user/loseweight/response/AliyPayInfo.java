/*
 * Holds an account, a user name and a type string on top of the URL, HTTP method and listener
 * passed to BaseRequest. The three extra values are set once in the constructor and are only read
 * back through getters.
 */
package com.kk.user.loseweight.response;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class AliyPayInfo extends BaseRequest {
    private String aliyAccount;
    private String aliyUname;
    private String mType;

    public AliyPayInfo(String httpUrl, int httpMethod, HttpDataListener httpDataListener,String aliyAccount,String aliyUname,String mType) {
        super(httpUrl, httpMethod, httpDataListener);
        this.aliyAccount = aliyAccount;
        this.aliyUname = aliyUname;
        this.mType = mType;
    }

    public String getAliyAccount() {
        return aliyAccount;
    }

    public String getAliyUname() {
        return aliyUname;
    }

    public String getmType() {
        return mType;
    }
}
