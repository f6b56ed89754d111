package com.weltetro.petplanet.beans.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weltetro.petplanet.DaoMaster;
import com.weltetro.petplanet.app.MyApplication;

import org.greenrobot.greendao.database.StandardDatabase;

import java.io.File;

/**
 * 地区数据库：首次打开时建表并写入省市区数据
 */
public class DBManager {

    /**
     * 每个城市一行：省码,省名,市码,市名,再接若干对 区码,区名
     */
    private static final String[] REGIONS = {
            "110000,北京市,110100,北京市,110101,东城区,110102,西城区,110105,朝阳区,110108,海淀区",
            "310000,上海市,310100,上海市,310101,黄浦区,310104,徐汇区,310106,静安区,310115,浦东新区",
            "440000,广东省,440100,广州市,440103,荔湾区,440104,越秀区,440106,天河区",
            "440000,广东省,440300,深圳市,440303,罗湖区,440304,福田区,440305,南山区",
            "330000,浙江省,330100,杭州市,330102,上城区,330106,西湖区,330108,滨江区",
            "330000,浙江省,330200,宁波市,330203,海曙区,330212,鄞州区",
            "510000,四川省,510100,成都市,510104,锦江区,510105,青羊区,510107,武侯区"
    };

    public DBManager(Context context) {
        File file = context.getDatabasePath(MyApplication.getInstance().DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.beginTransaction();
        try {
            DaoMaster.createAllTables(new StandardDatabase(db), true);
            for (String region : REGIONS) {
                String[] v = region.split(",");
                for (int i = 4; i + 1 < v.length; i += 2) {
                    db.execSQL("INSERT INTO region (PCODE,PNAME,CCODE,CNAME,ACODE,ANAME,TYPE) VALUES (?,?,?,?,?,?,3)",
                            new Object[]{v[0], v[1], v[2], v[3], v[i], v[i + 1]});
                }
            }
            // 版本与DaoMaster一致，DevOpenHelper打开时不再重建
            db.setVersion(DaoMaster.SCHEMA_VERSION);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
