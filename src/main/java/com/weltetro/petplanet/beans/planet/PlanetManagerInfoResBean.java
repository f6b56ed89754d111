/*
 * Wraps a list of question strings; getQuestion_list returns the stored ArrayList, or null, with
 * no empty-list fallback.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PlanetManagerInfoResBean extends BaseBean {
    private ArrayList<String> question_list;

    public ArrayList<String> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(ArrayList<String> question_list) {
        this.question_list = question_list;
    }
}
