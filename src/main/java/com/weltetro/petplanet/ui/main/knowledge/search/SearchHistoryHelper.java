package com.weltetro.petplanet.ui.main.knowledge.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetro.petplanet.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores recent search terms as a JSON string array in the user-info SharedPreferences under one
 * key, newest first, with at most eight entries. search moves a term it already holds to the front
 * instead of adding a duplicate; for example, [a, b, c] searched with "b" becomes [b, a, c].
 * getHistoryList returns null when nothing is stored, and also after clearHistory, which stores an
 * empty string.
 */
public class SearchHistoryHelper {
    private Context context;
    private final String CHACHE_HISTORY_SEARCH = "chache_history_search";//搜索历史
    /**
     * The cap is applied only when saving. A ninth term goes to the front, and the save keeps the
     * first eight, which drops the oldest.
     */
    private final int maxSize = 8;

    public SearchHistoryHelper(Context context) {
        this.context = context;
    }

    public void search(String key){
        List<String> historyList = getHistoryList();
        if (historyList!=null){
            if (historyList.contains(key)){
                // Removes by index, so only the first matching entry is taken out before the term
                // is reinserted at position 0.
                historyList.remove(historyList.indexOf(key));
            }
            historyList.add(0,key);
        }else {
            historyList = new ArrayList<>();
            historyList.add(key);
        }
        saveHistoryList(historyList);
    }

    public List<String> getHistoryList() {
        String chacheHistorySearchJA = MySharedPreferences.getUserInfo(context).getString(CHACHE_HISTORY_SEARCH, "");
        if (!TextUtils.isEmpty(chacheHistorySearchJA)) {
            return JSON.parseArray(chacheHistorySearchJA, String.class);
        }
        return null;
    }

    /**
     * 存入偏好设置，太大的数据最好使用数据库缓存
     */
    private void saveHistoryList(List<String> obj){
        // subList is a view of the first maxSize entries, and it is serialized right away before
        // the list changes again.
        String s = JSON.toJSONString(obj.size()>maxSize?obj.subList(0, maxSize):obj);
        SharedPreferences.Editor edit = MySharedPreferences.getUserInfo(context).edit();
        // apply writes the change in the background, and later reads in the same process already
        // see the new value.
        edit.putString(CHACHE_HISTORY_SEARCH,s).apply();
    }

    public void clearHistory(){
        SharedPreferences.Editor edit = MySharedPreferences.getUserInfo(context).edit();
        edit.putString(CHACHE_HISTORY_SEARCH,"").apply();
    }
}
