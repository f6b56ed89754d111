/*
 * Sends the pet-record requests for the current pet and reports each outcome to a PetRecordView.
 * Each call builds a ServerApi service through RetrofitManager, passes the response through
 * DeafaultTransformer and subscribes a DefaultObserver. The list query reports through
 * onSuccess(ResponseBean) or onFailed. Add, delete and modify return the caller's handleType
 * through onSuccess(int), or report onModifyFailed. Business failures and other failures go to the
 * same callback, with only the message kept.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.weltetro.petplanet.base.BaseImpl;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordResBean;
import com.weltetro.petplanet.beans.petrecord.DeletePetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.ModifyPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

/**
 * 宠物记录
 *
 */
public class PetRecordPresenter {
    private PetRecordView mPetRecordView;
    /**
     * Only the add, delete and modify observers receive this, always together with true; the list
     * query's observer is built without it.
     */
    private BaseImpl mBaseImp;

    public PetRecordPresenter(PetRecordView petRecordView, BaseImpl baseImp) {
        mPetRecordView = petRecordView;
        mBaseImp = baseImp;
    }

    /**
     * 获取宠物记录
     */
    public void getPetRecordData(int type, int page) {
        // The pet id is read from AppConfig when the request is built, so it must already be set.
        // type and page pass through unchanged, and the page size is fixed at 10 entries.
        PetRecordReqBean reqBean = new PetRecordReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setType(type);
        reqBean.setLimit(10);
        reqBean.setPage(page);
        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .getPetRecordData(reqBean)
                .compose(DeafaultTransformer.<PetRecordResBean>create())
                .subscribe(new DefaultObserver<PetRecordResBean>() {

                    @Override
                    public void onSuccess(ResponseBean<PetRecordResBean> responseBean) {
                        // Hands the whole response wrapper, not just its data, to the view.
                        mPetRecordView.onSuccess(responseBean);
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // Both failure paths drop the code and pass only the message to onFailed.
                        mPetRecordView.onFailed(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mPetRecordView.onFailed(msg);
                    }
                });
    }

    /**
     * 添加记录
     */
    public void addPetRecord(final int handleType, AddPetRecordReqBean reqBean) {
        // Sends the request exactly as the caller built it; unlike the list query and delete, no
        // pet id is set here.
        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .addPetRecord(reqBean)
                .compose(DeafaultTransformer.<AddPetRecordResBean>create())
                .subscribe(new DefaultObserver<AddPetRecordResBean>(mBaseImp, true) {

                    @Override
                    public void onSuccess(ResponseBean<AddPetRecordResBean> responseBean) {
                        // handleType is passed back unchanged, and the returned
                        // AddPetRecordResBean is not read.
                        mPetRecordView.onSuccess(handleType);
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }
                });
    }

    /**
     * 删除记录
     */
    public void deletePetRecord(final int handleType, String noteId) {
        // Delete needs only the current pet id from AppConfig and the note id given by the caller.
        DeletePetRecordReqBean reqBean = new DeletePetRecordReqBean();
        reqBean.setPet_id(AppConfig.getPetId());
        reqBean.setNote_id(noteId);
        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .deletePetRecord(reqBean)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>(mBaseImp, true) {

                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                        // The response carries no data, so success reports only the caller's
                        // handleType.
                        mPetRecordView.onSuccess(handleType);
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }
                });
    }

    /**
     * Sends the modify request as the caller built it; like add and delete, it reports handleType
     * on success and the message through onModifyFailed on either kind of failure.
     */
    public void modifyPetRecord(final int handleType, ModifyPetRecordReqBean reqBean) {
        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .modifyPetRecord(reqBean)
                .compose(DeafaultTransformer.<NoResponseBean>create())
                .subscribe(new DefaultObserver<NoResponseBean>(mBaseImp, true) {

                    @Override
                    public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                        mPetRecordView.onSuccess(handleType);
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mPetRecordView.onModifyFailed(msg);
                    }
                });
    }
}
