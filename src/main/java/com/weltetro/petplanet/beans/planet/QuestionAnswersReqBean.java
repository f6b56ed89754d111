/*
 * Carries a pet id with an ArrayList of answer strings. pet_id reads as "" when null, but
 * getAnswers returns null if no list was set.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswersReqBean extends BaseBean {
    private String pet_id;
    private ArrayList<String> answers;

    public String getPet_id() {
        return pet_id == null ? "" : pet_id;
    }

    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }
}
