/*
 * Plain holder with public mutable fields for token values and signing parameters; no accessors,
 * defaults or checks.
 */
package com.garsaro.ykt.bean;

public class WxBean {

    public String accessToken;
    public String openID;
    public String refreshToken;
    public int expiresIn;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String prepayid;
    public String appid;
    public String partnerid;

}
