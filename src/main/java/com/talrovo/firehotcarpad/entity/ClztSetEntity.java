/*
 * Holds a three-level data shape: a wrapper whose single field carries sender and id strings plus
 * a DeptsBean, which in turn holds a list of strings. All members are plain getters and setters
 * with no checks, so every level, including the list, is null until set. Callers walking from
 * getNameValuePairs down to getValues must guard each step.
 */
package com.talrovo.firehotcarpad.entity;

import java.util.List;

public class ClztSetEntity {

    private NameValuePairsBean nameValuePairs;

    public NameValuePairsBean getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public static class NameValuePairsBean {

        private String zqid;
        private String clid;
        private String sendUserName;
        private DeptsBean depts;
        private String sendUserId;

        public String getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getZqid() {
            return zqid;
        }

        public void setZqid(String zqid) {
            this.zqid = zqid;
        }

        public String getClid() {
            return clid;
        }

        public void setClid(String clid) {
            this.clid = clid;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public DeptsBean getDepts() {
            return depts;
        }

        public void setDepts(DeptsBean depts) {
            this.depts = depts;
        }

        public static class DeptsBean {
            /**
             * Stored and returned by reference, so changes a caller makes to the list are seen
             * through this bean; it may be null, empty or hold duplicates.
             */
            private List<String> values;

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }
    }
}
