package com.talrovo.firehotcarpad.entity;

/**
 * A dictionary row (greenDAO entity of table DICT_ENTITY, and the platform's dictionary item):
 * code names the dictionary, dict_key and dict_value one entry of it.
 */
public class DictEntity {

    /**
     * DictEntityDao.hasKey treats a null DICT_ID as unsaved, and updateKeyAfterInsert fills it
     * with the new row id.
     */
    private Long DICT_ID;
    private String code;
    private String dict_key;
    private String dict_value;

    /**
     * DictEntityDao.readEntity passes _id, CODE, DICT_KEY and DICT_VALUE in this order, so
     * reordering the parameters silently swaps the strings.
     */
    public DictEntity(Long DICT_ID, String code, String dict_key, String dict_value) {
        this.DICT_ID = DICT_ID;
        this.code = code;
        this.dict_key = dict_key;
        this.dict_value = dict_value;
    }

    public DictEntity() {
    }

    public Long getDICT_ID() {
        return DICT_ID;
    }

    public void setDICT_ID(Long DICT_ID) {
        this.DICT_ID = DICT_ID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDict_key() {
        return dict_key;
    }

    public void setDict_key(String dict_key) {
        this.dict_key = dict_key;
    }

    public String getDict_value() {
        return dict_value;
    }

    public void setDict_value(String dict_value) {
        this.dict_value = dict_value;
    }
}
