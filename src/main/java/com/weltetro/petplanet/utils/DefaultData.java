/*
 * Returns a new, empty HashMap on each call, which callers may fill.
 */
package com.weltetro.petplanet.utils;

import java.util.HashMap;

public class DefaultData {

    public static HashMap<Integer, Integer> getOrderSchedule() {
        HashMap<Integer,Integer> map = new HashMap<Integer,Integer>();

        return map;
    }
}
