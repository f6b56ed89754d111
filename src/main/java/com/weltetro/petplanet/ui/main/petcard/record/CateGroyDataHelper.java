/*
 * Keeps the current category and sub-category lists and maps an id to its display name or to its
 * position in its list, for the record fragments and their pickers. Each lookup is a linear scan
 * that returns the first match.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.weltetro.petplanet.beans.petrecord.PetRecordResBean.CategroyBean;

import java.util.ArrayList;
import java.util.List;

public class CateGroyDataHelper {
    /**
     * Starts as an empty list, so lookups made before any setter call return the not-found
     * defaults instead of failing on null.
     */
    List<CategroyBean> mCategroyBeans = new ArrayList<>();
    List<CategroyBean.SubCatBean> mSubCatBeans = new ArrayList<>();

    public void setCategroyBeans(List<CategroyBean> categroyBeans) {
        this.mCategroyBeans = categroyBeans;
    }

    public void setSubCatBeans(List<CategroyBean.SubCatBean> subCatBeans) {
        this.mSubCatBeans = subCatBeans;
    }

    /**
     * Compares with equals on each stored id; a missing id yields an empty string rather than
     * null.
     */
    public String getSubCategoryName(String subCategoryId) {
        if (mSubCatBeans.size() > 0) {
            for (int i = 0; i < mSubCatBeans.size(); i++) {
                if (mSubCatBeans.get(i).getSub_category_id().equals(subCategoryId)) {
                    return mSubCatBeans.get(i).getName();
                }
            }
        }
        return "";
    }

    public String getCategoryName(String categoryId) {
        if (mCategroyBeans.size() > 0) {
            for (int i = 0; i < mCategroyBeans.size(); i++) {
                if (mCategroyBeans.get(i).getCategory_id().equals(categoryId)) {
                    return mCategroyBeans.get(i).getName();
                }
            }
        }
        return "";
    }

    /**
     * A missing id yields 0, the same value as a match at the first position, so callers cannot
     * tell the two cases apart from the result.
     */
    public int getCategoryIndex(String categoryId) {
        if (mCategroyBeans.size() > 0) {
            for (int i = 0; i < mCategroyBeans.size(); i++) {
                if (mCategroyBeans.get(i).getCategory_id().equals(categoryId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int getSubCategoryIndex(String subCategoryId) {
        if (mSubCatBeans.size() > 0) {
            for (int i = 0; i < mSubCatBeans.size(); i++) {
                if (mSubCatBeans.get(i).getSub_category_id().equals(subCategoryId)) {
                    return i;
                }
            }
        }
        return 0;
    }
}
