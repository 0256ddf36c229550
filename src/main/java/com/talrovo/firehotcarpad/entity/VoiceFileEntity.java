/*
 * Holds a single String lyh, which stays null until setLyh assigns it.
 */
package com.talrovo.firehotcarpad.entity;

public class VoiceFileEntity {

    private String lyh;

    public String getLyh() {
        return lyh;
    }

    public void setLyh(String lyh) {
        this.lyh = lyh;
    }
}
