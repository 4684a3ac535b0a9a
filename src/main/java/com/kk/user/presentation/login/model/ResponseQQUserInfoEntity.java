/*
 * Plain data holder, not derived from HttpResponse, with strings such as access_token, openid and
 * pf, and long values such as expires_in, ret and the three cost fields, each with a getter and
 * setter.
 */
package com.kk.user.presentation.login.model;

public class ResponseQQUserInfoEntity {

    private String msg;
    private String access_token;
    private String pay_token;
    /**
     * Primitive long, so expires_in reads 0 when never set, while the String fields read null; an
     * unset value then looks the same as an explicit zero.
     */
    private long expires_in;
    private String openid;
    private String pfkey;
    private String pf;
    /**
     * ret is also a primitive long and defaults to 0 in the same way.
     */
    private long ret;
    /**
     * The three cost fields are primitives too; the setters store their input as given, with no
     * checks or conversion.
     */
    private long login_cost;
    private long authority_cost;
    private long query_authority_cost;

    public String getAccess_token() {
        return access_token;
    }

    public long getAuthority_cost() {
        return authority_cost;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getLogin_cost() {
        return login_cost;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPay_token() {
        return pay_token;
    }

    public String getPf() {
        return pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public long getQuery_authority_cost() {
        return query_authority_cost;
    }

    public long getRet() {
        return ret;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAuthority_cost(long authority_cost) {
        this.authority_cost = authority_cost;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setLogin_cost(long login_cost) {
        this.login_cost = login_cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public void setQuery_authority_cost(long query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
    }

    public void setRet(long ret) {
        this.ret = ret;
    }
}
