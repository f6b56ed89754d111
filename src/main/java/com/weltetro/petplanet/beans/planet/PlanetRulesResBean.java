/*
 * Pairs a title with a list of content strings. The title reads as "" when null, while getContent
 * returns the list as stored, which may be null.
 */
package com.weltetro.petplanet.beans.planet;

import com.weltetro.petplanet.beans.BaseBean;

import java.util.List;

public class PlanetRulesResBean extends BaseBean {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
