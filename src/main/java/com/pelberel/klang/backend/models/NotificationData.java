/*
 * A serializable notification item whose constructor sets title, subtitle, art, id and type.
 * Trigger, trigger type and button text come afterwards from setters that each return the same
 * object, so they chain, as in new
 * NotificationData(...).setTrigger("weekly").setButtonText("Listen").
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class NotificationData implements Serializable {

    public String title;
    public String subtitle;
    public String artLow;
    public int id;
    public int type;
    /**
     * Until their setters run, trigger and buttonText stay null and triggerType stays zero.
     */
    public String trigger;
    public int triggerType;
    public String buttonText;

    public NotificationData(String title, String subtitle, String artLow, int id, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.artLow = artLow;
        this.id = id;
        this.type = type;
    }

    public NotificationData setTrigger(String trigger) {
        this.trigger = trigger;
        return this;
    }

    public NotificationData setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public NotificationData setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
}
