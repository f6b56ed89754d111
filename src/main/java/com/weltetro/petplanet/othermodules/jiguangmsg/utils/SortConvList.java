/*
 * Orders conversations so the latest last-message time comes first.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.utils;

import java.util.Comparator;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Newest last message first.
 */
public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        // The arguments are swapped for descending order, and Long.compare avoids subtraction
        // overflow.
        return Long.compare(o2.getLastMsgDate(), o1.getLastMsgDate());
    }
}
