/*
 * Plain holder for one search record: a Long SEARCH_ID plus five strings (ajlx, ajlxmc, ajdj,
 * ajdjmc and keyword), each with a getter and setter.
 */
package com.talrovo.firehotcarpad.entity;

public class SearchHistoryEntity {

    /**
     * Boxed Long, so null is a valid value here.
     */
    private Long SEARCH_ID;

    //案件类型
    private String ajlx;
    private String ajlxmc;
    //案件等级
    private String ajdj;
    private String ajdjmc;
    //搜索关键词
    private String keyword;

    /**
     * Sets all six fields, including SEARCH_ID.
     */
    public SearchHistoryEntity(Long SEARCH_ID, String ajlx, String ajlxmc, String ajdj, String ajdjmc, String keyword) {
        this.SEARCH_ID = SEARCH_ID;
        this.ajlx = ajlx;
        this.ajlxmc = ajlxmc;
        this.ajdj = ajdj;
        this.ajdjmc = ajdjmc;
        this.keyword = keyword;
    }

    /**
     * No-argument constructor leaves every field null, for code that fills the object through
     * setters.
     */
    public SearchHistoryEntity() {
    }

    /**
     * Same as the six-argument form without SEARCH_ID, which stays null until setSEARCH_ID assigns
     * it.
     */
    public SearchHistoryEntity(String ajlx, String ajlxmc, String ajdj, String ajdjmc, String keyword) {
        this.ajlx = ajlx;
        this.ajlxmc = ajlxmc;
        this.ajdj = ajdj;
        this.ajdjmc = ajdjmc;
        this.keyword = keyword;
    }

    public Long getSEARCH_ID() {
        return SEARCH_ID;
    }

    public void setSEARCH_ID(Long SEARCH_ID) {
        this.SEARCH_ID = SEARCH_ID;
    }

    public String getAjlx() {
        return this.ajlx;
    }

    public void setAjlx(String ajlx) {
        this.ajlx = ajlx;
    }

    public String getAjdj() {
        return this.ajdj;
    }

    public void setAjdj(String ajdj) {
        this.ajdj = ajdj;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAjlxmc() {
        return this.ajlxmc;
    }

    public void setAjlxmc(String ajlxmc) {
        this.ajlxmc = ajlxmc;
    }

    public String getAjdjmc() {
        return this.ajdjmc;
    }

    public void setAjdjmc(String ajdjmc) {
        this.ajdjmc = ajdjmc;
    }

}
