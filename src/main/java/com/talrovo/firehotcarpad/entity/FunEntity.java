/*
 * Holds a title, an int icon, two boxed Boolean flags (enable and isCommon) and a LocationType
 * value, set through one of four constructors or through the setters. A constructor that omits a
 * field leaves it at its default: icon is 0 and the other fields are null.
 */
package com.talrovo.firehotcarpad.entity;

import com.talrovo.firehotcarpad.utils.LocationType;

public class FunEntity {

    private  String title;
    private  int icon;
    /**
     * Boxed Boolean, so it can be null. getEnable returns it as is, and unboxing a null into a
     * boolean throws NullPointerException.
     */
    private  Boolean enable;
    private  Boolean isCommon;
    private LocationType btnCommand;


    public FunEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setBtnCommand(LocationType btnCommand) {
        this.btnCommand = btnCommand;
    }

    /**
     * Writes the isCommon field, which getCommon reads back.
     */
    public void setCommon(Boolean common) {
        isCommon = common;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Boolean getCommon() {
        return isCommon;
    }

    public LocationType getBtnCommand() {
        return btnCommand;
    }

    public FunEntity(String title, Boolean enable, Boolean isCommon) {
        this.title = title;
        this.enable = enable;
        this.isCommon = isCommon;
    }

    public FunEntity(String title, Boolean enable, Boolean isCommon , LocationType btnCommand) {
        this.title = title;
        this.enable = enable;
        this.isCommon = isCommon;
        this.btnCommand = btnCommand;
    }

    /**
     * Only constructor that sets icon; the other three leave it at 0.
     */
    public FunEntity(String title,int icon, Boolean enable, Boolean isCommon , LocationType btnCommand) {
        this.title = title;
        this.icon = icon;
        this.enable = enable;
        this.isCommon = isCommon;
        this.btnCommand = btnCommand;
    }

}
