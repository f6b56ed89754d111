/*
 * Adds no fields or methods of its own to BaseBean.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

public class QuestionAnswersResBean extends BaseBean {
}
