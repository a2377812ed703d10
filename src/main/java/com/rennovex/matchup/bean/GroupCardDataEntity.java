/*
 * Read-only group card. It and its nested Entermethod are both Serializable, because serializing
 * the card fails if any field's type is not Serializable.
 */
package com.rennovex.matchup.bean;

import java.io.Serializable;

/**
 * A group's card. entermethod.type is "0" free entry, "1" by application, "2" by pass phrase
 * (number).
 */
public class GroupCardDataEntity implements Serializable {
    private String avatar;
    private String name;
    private String desc;
    private Entermethod entermethod;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Entermethod getEntermethod() {
        return entermethod;
    }

    /**
     * Both values are strings, so callers compare type as text, for example "2", and not as an
     * int.
     */
    public static class Entermethod implements Serializable {
        private String type;
        private String number;

        public String getType() {
            return type;
        }

        public String getNumber() {
            return number;
        }
    }
}
