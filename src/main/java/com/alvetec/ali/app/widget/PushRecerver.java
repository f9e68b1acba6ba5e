/*
 * Holds a push message's type in a bean with an empty constructor, getter and setter.
 */
package com.alvetec.ali.app.widget;

/**
 * 推送消息内容（JSON），type 为消息类型，如 "COUPON"
 */
public class PushRecerver {
    private String type;

    public PushRecerver() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
