/*
 * Holds a progress value in check_process along with its text, an icon, and a separate int
 * check_icon_process. The two ints read 0 until set, and the two strings read as empty instead of
 * null.
 */
package com.weltetro.petplanet.beans.checkprogress;

import com.weltetro.petplanet.beans.BaseBean;

public class CheckProgressResBean extends BaseBean {
    private int check_process;
    private String check_process_info;
    private String check_icon;
    /**
     * Kept apart from check_process, so the icon's value can differ from the text's value.
     */
    private int check_icon_process;

    public int getCheck_process() {
        return check_process;
    }

    public void setCheck_process(int check_process) {
        this.check_process = check_process;
    }

    public String getCheck_process_info() {
        return check_process_info == null ? "" : check_process_info;
    }

    public void setCheck_process_info(String check_process_info) {
        this.check_process_info = check_process_info;
    }

    public String getCheck_icon() {
        return check_icon == null ? "" : check_icon;
    }

    public void setCheck_icon(String check_icon) {
        this.check_icon = check_icon;
    }

    public int getCheck_icon_process() {
        return check_icon_process;
    }

    public void setCheck_icon_process(int check_icon_process) {
        this.check_icon_process = check_icon_process;
    }
}
