/*
 * Supplies fixed lookup tables that map codes to display labels or to color resources. Each call
 * builds and returns a new HashMap, so a caller may change its copy without affecting later calls.
 * Looking up a code that has no entry returns null.
 */
package com.weltetro.petplanet.utils;

import com.weltetro.petplanet.R;

import java.util.HashMap;

public class DefaultDataUtil {

    public static HashMap<String, String> getDayPointer(){
    	HashMap<String, String> map = new HashMap<String, String>();

        // The keys here are the strings "1" to "7", not integers, so lookups must use the string
        // form.
        map.put("1", "第一天");
        map.put("2", "第二天");
        map.put("3", "第三天");
        map.put("4", "第四天");
        map.put("5", "第五天");
        map.put("6", "第六天");
        map.put("7", "第七天");
    	
    	return map;
    }
    
    public static HashMap<Integer, String> getDayTaskStatus(){
    	HashMap<Integer,String> map = new HashMap<Integer,String>();
    	
    	map.put(0, "去完成");
    	map.put(1, "领取");
        map.put(2, "已领取");
    	
    	return map;
    }
    
    public static HashMap<Integer, Integer> getFeedListTextColor(){
    	HashMap<Integer, Integer> map = new HashMap<Integer,Integer>();

        // The values are R.color resource ids, not ARGB colors, so they must be resolved through
        // the app's resources before they are applied to a view.
        map.put(1, R.color.color_red_ff6b);
        map.put(2, R.color.color_orange_fdca);
        map.put(3, R.color.color_green_19e7);
        map.put(4, R.color.color_gray_e6e9);
    	
    	return map;
    }

    /**
     * 话题标签背景色
     * @return
     */
    public static HashMap<Integer, Integer> getTopicTag(){
        HashMap<Integer, Integer> map = new HashMap<Integer,Integer>();

        map.put(1, R.color.transparent);
        map.put(2, R.color.color_green_6ce3);
        map.put(3, R.color.color_red_ee74);

        return map;
    }

    /**
     * 话题标签文字
     * @return
     */
    public static HashMap<Integer, String> getTopicTagText(){
        HashMap<Integer, String> map = new HashMap<Integer,String>();

        map.put(1, "普通");
        map.put(2, "今日");
        map.put(3, "热门");

        return map;
    }
}
