package com.qihoo.sdk.report;

/**
 * An A/B test tag attached to an event or page; its text is sent as "ab".
 */
public class AbTestTag {
    private final String tag;

    public AbTestTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
