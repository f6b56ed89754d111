/*
 * Fetches a pet's photo album from the server. It puts the pet id in a request bean and calls the
 * album endpoint through the shared Retrofit service, then hands the whole successful response to
 * the view. Business and transport failures only show a toast with the server's message, so the
 * view hears only of success.
 */
package com.weltetro.petplanet.othermodules.pictureselector;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.pet.album.PhotoAlbumResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class GetPhotoAlbumDataPresenter {

    private GetPhotoAlbumDataView mGetPhotoAlbumDataView;

    public GetPhotoAlbumDataPresenter(GetPhotoAlbumDataView mGetPhotoAlbumDataView){
        this.mGetPhotoAlbumDataView = mGetPhotoAlbumDataView;
    }

    /**
     * 获取相册数据
     * @param pet_id
     */
    public void getPhotoAlbumData(String pet_id) {
        // Only the pet id is set on the request bean before it is sent.
        FeedPetReqBean bean = new FeedPetReqBean();
        bean.setPet_id(pet_id);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPhotoAlbumData(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PhotoAlbumResBean>(null,false) {
                    @Override
                    public void onSuccess(ResponseBean<PhotoAlbumResBean> bean) {
                        // The full response wrapper is passed on, not just its data, so the view
                        // reads the payload itself.
                        mGetPhotoAlbumDataView.onSuccess(bean);
                    }

                    @Override
                    public void onBusFail(int code, String message) {
                        // The toast uses the application context, so it does not depend on any
                        // activity still being shown.
                        MyToast.getInstance().showToast(MyApplication.getInstance(), message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyToast.getInstance().showToast(MyApplication.getInstance(), message);
                    }

                });
    }
}
