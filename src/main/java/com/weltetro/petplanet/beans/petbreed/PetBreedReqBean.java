/*
 * Request holder with two strings, module and name; both the setter and the getter turn null into
 * "", so neither value ever reads as null.
 */
package com.weltetro.petplanet.beans.petbreed;

import com.weltetro.petplanet.beans.BaseBean;

public class PetBreedReqBean extends BaseBean {

    private String module;
    private String name;

    public String getModule() {
        return module == null ? "" : module;
    }

    public void setModule(String module) {
        this.module = module == null ? "" : module;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }
}
