/*
 * Holds a server answer made of a type code, a text, a link and a list of reminder entries, each a
 * text with a process string. Getters return the stored fields as they are, including the list
 * itself.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.model.CameraInfo.TextIntroduce;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CameraInfo implements Serializable {

    public int type;
    /**
     * Stays null when the answer carries no reminders.
     */
    public java.util.List<CameraInfo.TextIntroduce> reminder;
    public String text;
    public String link;

    public String getLink() {
        return link;
    }

    public java.util.List<CameraInfo.TextIntroduce> getReminder() {
        return reminder;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }


    /**
     * Must remain Serializable, or serialising a CameraInfo that holds reminders fails.
     */
    public static class TextIntroduce implements Serializable {

        public String text;
        public String process;

        public String getProcess() {
            return process;
        }

        public String getText() {
            return text;
        }
    }
}
