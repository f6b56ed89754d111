/*
 * Holds one user's profile fields and counters, and takes part in the multi-type list adapter
 * through Visitable. type() passes this object back to the given TypeFactory, so the factory
 * method that accepts a UserBean chooses the returned type number. Fields have only Java's
 * defaults: the ints start at zero and the strings at null. Unlike most beans here, the string
 * getters return null as stored.
 */
package com.weltetro.petplanet.beans.videoinfo;

import com.weltetro.petplanet.ui.main.dynamic.multadapter.decorate.Visitable;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.factory.TypeFactory;

public class UserBean implements Visitable {
    private int uid;
    private int videocount;
    private String uname;
    private int sex;
    private int albumcount;
    private String headimage;
    private int fanscount;
    private int isuper;
    private int isfollow;
    private String sign;

    /**
     * Double dispatch: calling typeFactory.type(this) lets the factory choose by the static type
     * UserBean, with no instanceof checks in this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVideocount() {
        return videocount;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getAlbumcount() {
        return albumcount;
    }

    public void setAlbumcount(int albumcount) {
        this.albumcount = albumcount;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getIsuper() {
        return isuper;
    }

    public void setIsuper(int isuper) {
        this.isuper = isuper;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
