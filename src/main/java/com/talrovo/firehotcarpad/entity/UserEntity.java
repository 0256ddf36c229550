/*
 * Holds a user's login and profile values as strings, plus a Long USERID, each with a plain getter
 * and setter. The two full constructors fill every string field, and only the second of them also
 * sets USERID. The no-argument constructor leaves every field null, so the object must then be
 * filled through the setters.
 */
package com.talrovo.firehotcarpad.entity;

public class UserEntity {

    private String id;
    private String account;
    private String real_name;
    private String dept_id;
    /**
     * 用户登录指定类型: 手机APP移动执法--1手机APP视频巡查--2车载台执法--3调度台登录--4接处警系统--5其他--6
     */
    private String dlzdlx;
    /**
     * 所属机构名称
     */
    private String dept_name;
    /**
     * 机构性质代码
     */
    private String jgxzdm;
    /**
     * 行政区划
     */
    private String xzqdm;

    /**
     * 地图的中心点X
     */
    private String x;
    /**
     * 地图的中心点Y
     */
    private String y;

    /**
     * 民警人员主键（从cf_ryjbxx表中获取）
     */
    private String cf_ryjbxx_id;
    /**
     * 对讲类别
     */
    private String dxlb;
    /*
车牌号码
*/
    private String cphm;
    /**
     * No default is applied; both full constructors take it as their last argument.
     */
    private String cllxdm;
    //本地数据库新增字段
    private Long USERID;
    /*
     * @Describe:保存车辆Token
     * */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Fills every field except USERID, which stays null. Its argument order ends with dxlb, token,
     * cphm, cllxdm, while the other full constructor takes cphm before token. Passing the two in
     * the wrong order still compiles because both are String, and the plate number and token then
     * end up in each other's fields.
     */
    public UserEntity(String id, String account, String real_name, String dept_id, String dlzdlx, String dept_name, String jgxzdm, String xzqdm, String x, String y, String cf_ryjbxx_id, String dxlb,String token,String cphm ,String cllxdm) {
        this.id = id;
        this.cphm = cphm;
        this.account = account;
        this.real_name = real_name;
        this.dept_id = dept_id;
        this.dlzdlx = dlzdlx;
        this.dept_name = dept_name;
        this.jgxzdm = jgxzdm;
        this.xzqdm = xzqdm;
        this.x = x;
        this.y = y;
        this.cf_ryjbxx_id = cf_ryjbxx_id;
        this.dxlb = dxlb;
        this.token = token;
        this.cllxdm = cllxdm;
    }


    /**
     * Sets the same fields as the constructor above plus USERID, with cphm placed before token.
     * USERID is a boxed Long and may be passed as null.
     */
    public UserEntity(Long USERID, String id, String account, String real_name, String dept_id, String dlzdlx, String dept_name, String jgxzdm,
            String xzqdm, String x, String y, String cf_ryjbxx_id, String dxlb, String cphm, String token, String cllxdm) {
        this.USERID = USERID;
        this.id = id;
        this.account = account;
        this.real_name = real_name;
        this.dept_id = dept_id;
        this.dlzdlx = dlzdlx;
        this.dept_name = dept_name;
        this.jgxzdm = jgxzdm;
        this.xzqdm = xzqdm;
        this.x = x;
        this.y = y;
        this.cf_ryjbxx_id = cf_ryjbxx_id;
        this.dxlb = dxlb;
        this.cphm = cphm;
        this.token = token;
        this.cllxdm = cllxdm;
    }

    /**
     * Every field starts null, so each getter returns null until its matching setter runs.
     */
    public UserEntity() {
    }

    /**
     * Null when the object came from the first full constructor or the no-argument one, unless
     * setUSERID has assigned it since.
     */
    public Long getUSERID() {
        return USERID;
    }

    public void setUSERID(Long USERID) {
        this.USERID = USERID;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReal_name() {
        return this.real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getDept_id() {
        return this.dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDlzdlx() {
        return this.dlzdlx;
    }

    public void setDlzdlx(String dlzdlx) {
        this.dlzdlx = dlzdlx;
    }

    public String getDept_name() {
        return this.dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getJgxzdm() {
        return this.jgxzdm;
    }

    public void setJgxzdm(String jgxzdm) {
        this.jgxzdm = jgxzdm;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    /**
     * x is kept as a String. Callers that need a number must parse it themselves, and a null or
     * non-numeric value is not checked here.
     */
    public String getX() {
        return this.x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return this.y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getCf_ryjbxx_id() {
        return this.cf_ryjbxx_id;
    }

    public void setCf_ryjbxx_id(String cf_ryjbxx_id) {
        this.cf_ryjbxx_id = cf_ryjbxx_id;
    }

    public String getDxlb() {
        return this.dxlb;
    }

    public void setDxlb(String dxlb) {
        this.dxlb = dxlb;
    }

    public String getCphm() {
        return this.cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    /**
     * Returns cllxdm exactly as stored, null if it was never set.
     */
    public String getCllxdm() {
        return cllxdm;
    }

    public void setCllxdm(String cllxdm) {
        this.cllxdm = cllxdm;
    }
}
