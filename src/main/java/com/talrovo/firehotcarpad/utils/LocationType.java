package com.talrovo.firehotcarpad.utils;

/**
 * Car states (numeric status codes, compared as integers) and the point types shown on the map.
 * LOCATION_DISASTER's flag is set to the incident's case type at run time.
 */
public enum LocationType {
    /**
     * Flags are distinct, so a flag maps back to one constant; the car codes run 1 to 18 in a row.
     */
    CAR_NOTICE("1", "通知"),
    CAR_AWAIT_ORDERS("2", "待命"),
    CAR_SET_OUT("3", "出动"),
    CAR_EN_ROUTE("4", "在途"),
    CAR_BE_PRESENT("5", "到场"),
    CAR_WATER_START("6", "出水"),
    CAR_WATER_STOP("7", "停水"),
    CAR_RETURN_TEAM("8", "返队"),
    CAR_TRAIN("9", "训练"),
    CAR_FUEL_FILL("10", "加油"),
    CAR_TEST_RUN("11", "试车"),
    CAR_ACCEPTANCE_CHECK("12", "验收"),
    CAR_OFFICIAL_BUSINESS("13", "公务"),
    CAR_REPAIR("14", "维修"),
    CAR_MAINTAIN("15", "保养"),
    CAR_SCRAP("16", "报废"),
    CAR_DRILL("17", "演练"),
    CAR_OTHER("18", "其他"),
    LOCATION_CAMP("101", "营区"),
    LOCATION_COMBAT("102", "作战部署"),
    LOCATION_WATER("103", "水源"),
    LOCATION_ASSEMBLY("104", "集结点"),
    LOCATION_DISASTER("10000", "灾情点"),
    LOCATION_AROUND_WATER("105", "周边水源"),
    UPLOAD_EMERFENCY("106", "紧急上报");

    /**
     * Not final: setFlag changes it on the shared enum constant, so every user of that constant
     * sees the new flag.
     */
    private String flag;
    private final String desc;

    LocationType(String flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDesc() {
        return desc;
    }
}
