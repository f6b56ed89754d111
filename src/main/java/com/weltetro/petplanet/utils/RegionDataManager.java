/*
 * Reads the region table through the app's DAO session with raw SQL, one query per level. The
 * levels are distinct province code/name pairs, distinct city code/name pairs for a province code,
 * and full rows for a city code. Each list method runs the given SQL with its bind arguments and
 * maps each cursor row by column position into a RegionBean tagged type 1, 2 or 3. Errors are
 * printed, and the rows read so far, possibly none, are returned. Each SQL constant must go to the
 * method whose column positions match its SELECT list.
 */
package com.weltetro.petplanet.utils;

import android.database.Cursor;

import com.weltetro.petplanet.RegionBeanDao;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.db.RegionBean;

import java.util.ArrayList;

/**
 * 地区管理
 */

public class RegionDataManager {
    /**
     * Selects pcode then pname, matching positions 0 and 1 read in listProvinceString.
     */
    public static final String SQL_DISTINCT_PROVINCE_NAME = "SELECT DISTINCT "
            + RegionBeanDao.Properties.Pcode.columnName + "," + RegionBeanDao.Properties.Pname.columnName
            + " FROM region";

    /**
     * The ? is bound from args[0], a province code, and yields ccode then cname for listAreaBean.
     */
    public static final String SQL_DISTINCT_AREA_NAME = "SELECT DISTINCT " + RegionBeanDao.Properties.Ccode.columnName + ","
            + RegionBeanDao.Properties.Cname.columnName + " FROM region where pcode = ?";

    /**
     * SELECT * returns columns in table order; listCountyBean reads positions 0 to 5 as pname,
     * pcode, cname, ccode, aname, acode.
     */
    public static final String SQL_DISTINCT_COUNTY_NAME = "SELECT * FROM region where ccode = ?";

    /**
     *  省份查询
     * @param selectPool
     * @param args
     * @return
     */
    public static ArrayList<RegionBean> listProvinceString(String selectPool,String []args) {
        ArrayList<RegionBean> mList = new ArrayList<RegionBean>();

        Cursor cursor = null;
        try {
            // rawQuery binds args to the ? placeholders in order.
            cursor = MyApplication.getInstance().getDaoSession().getDatabase().rawQuery(selectPool, args);
            // moveToFirst is false for an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    RegionBean bean = new RegionBean();
                    bean.setPcode(cursor.getString(0));
                    bean.setPname(cursor.getString(1));
                    // Type 1 marks a province entry; only the province code and name are filled.
                    bean.setType(1);
                    mList.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The exception is swallowed, so callers get the beans added before the failure.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (null != cursor){
                cursor.close();
                cursor = null;
            }
        }
        return mList;
    }

    /**
     *  城市查询
     */
    public static ArrayList<RegionBean> listAreaBean(String selectPool,String []args){
        ArrayList<RegionBean> mList = new ArrayList<RegionBean>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getInstance().getDaoSession().getDatabase().rawQuery(selectPool, args);
            if (cursor.moveToFirst()) {
                do {
                    RegionBean bean = new RegionBean();
                    bean.setCcode(cursor.getString(0));
                    bean.setCname(cursor.getString(1));
                    // Type 2 marks a city entry; only the city code and name are filled.
                    bean.setType(2);
                    mList.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor){
                cursor.close();
                cursor = null;
            }
        }
        return mList;
    }

    /**
     *  区县查询
     */
    public static ArrayList<RegionBean> listCountyBean(String selectPool,String []args){
        ArrayList<RegionBean> mList = new ArrayList<RegionBean>();
        Cursor cursor = null;
        try {
            cursor = MyApplication.getInstance().getDaoSession().getDatabase().rawQuery(selectPool, args);
            if (cursor.moveToFirst()) {
                do {
                    RegionBean bean = new RegionBean();
                    // Position 0 is read as the province name and position 1 as its code, the
                    // reverse of the province query.
                    bean.setPname(cursor.getString(0));
                    bean.setPcode(cursor.getString(1));
                    bean.setCname(cursor.getString(2));
                    bean.setCcode(cursor.getString(3));
                    bean.setAname(cursor.getString(4));
                    bean.setAcode(cursor.getString(5));
                    // Type 3 marks a county entry, which carries all three levels.
                    bean.setType(3);
                    mList.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor){
                cursor.close();
                cursor = null;
            }
        }
        return mList;
    }

}
