package com.garsaro.ykt.bean;

import java.util.List;

/**
 * One message type and its messages.
 */
public class AllMsgsBean {

    private String msgTypeName;
    private List<NewMsgsBean> newMsgs;

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public List<NewMsgsBean> getNewMsgs() {
        return newMsgs;
    }

    /**
     * One message: its title and the page that shows it.
     */
    public static class NewMsgsBean {
        private String msgName;
        private String msgContentUrl;

        public String getMsgName() {
            return msgName;
        }

        public String getMsgContentUrl() {
            return msgContentUrl;
        }
    }
}
