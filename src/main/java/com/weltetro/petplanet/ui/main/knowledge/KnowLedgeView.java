/*
 * Callback contract through which KnowledgePresenter hands a knowledge-list response, or a failure
 * message, back to its caller.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListResBean;

import java.util.List;

public interface KnowLedgeView {
    void onSuccess(ResponseBean<List<GetKnowledgeListResBean>> bean);

    void onFailed(String msg);
}
