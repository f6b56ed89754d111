/*
 * Carries a version name, a download URL, a description and the is_force flag. The getters give
 * empty strings for missing text, so these fields can be shown or compared without null checks.
 */
package com.weltetro.petplanet.beans.checkversion;

import com.weltetro.petplanet.beans.BaseBean;

/**
 * The newest app version; is_force 1 means the update can't be skipped.
 */
public class CheckVersionResBean extends BaseBean {
    /**
     * Text only; comparing it with the installed version needs parsing by the caller.
     */
    private String version_name;
    private String download_url;
    private String description;
    private int is_force;

    public String getVersion_name() {
        return version_name == null ? "" : version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getDownload_url() {
        // An empty string from this getter means no URL was set.
        return download_url == null ? "" : download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_force() {
        // Reads 0 until it is set.
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }
}
