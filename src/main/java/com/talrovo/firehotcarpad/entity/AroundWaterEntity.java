package com.talrovo.firehotcarpad.entity;

import java.util.List;

/**
 * The water sources around an incident (anly_GetBuffer): data.data is the list, each with its
 * name, type, address, and travel time and distance as text.
 */
public class AroundWaterEntity {

    /**
     * Gson leaves any level null when the JSON lacks it, so check data and data.data before use.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String mc;
            private String sylx;
            private String dz;
            /**
             * Travel time and distance arrive as text, not numbers; parse them before comparing.
             */
            private String xcsj1;
            private String zxjl1;

            public String getMc() {
                return mc;
            }

            public String getSylx() {
                return sylx;
            }

            public String getDz() {
                return dz;
            }

            public String getXcsj1() {
                return xcsj1;
            }

            public String getZxjl1() {
                return zxjl1;
            }
        }
    }
}
