/*
 * Holds one event: its type name, its EventData payload, a send count, its creation time in whole
 * seconds from SdkPrefs.nowSeconds, and a message id kept in the sessionTime field, which stays 0
 * until setMsgId is called.
 */
package com.appsflyer.events;

import records.EventData;

class EventRecord {
    private long sessionTime = 0;
    private String name;
    private EventData payload;
    private int retries = 0;
    private int startTime = SdkPrefs.nowSeconds();

    /**
     * 事件记录，包含事件类型名和事件数据
     * @param name 事件类型
     * @param eventData 事件数据
     */
    EventRecord(String name, EventData eventData) {
        this.name = name;
        this.payload = eventData;
    }

    public void setSentTimes(int retries) {
        this.retries = retries;
    }

    long getMsgId() {
        return sessionTime;
    }

    int getTime() {
        return startTime;
    }

    String getType() {
        return name;
    }

    public int getSentTimes() {
        return retries;
    }

    EventData getData() {
        return payload;
    }

    void setMsgId(long sessionTime) {
        this.sessionTime = sessionTime;
    }
}
