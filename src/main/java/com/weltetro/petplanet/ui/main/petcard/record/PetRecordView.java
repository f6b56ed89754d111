/*
 * Callbacks that PetRecordPresenter uses to report the record list or its failure message, and to
 * report add, delete and modify results as the caller's handleType or a failure message.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;

/**
 * 宠物记录
 *
 */
public interface PetRecordView {
    void onSuccess(ResponseBean<PetRecordResBean> responseBean);

    void onFailed(String msg);

    void onSuccess(int handleType);

    void onModifyFailed(String msg);
}
