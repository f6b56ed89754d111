/*
 * Holds a breed list grouped by first letter, plus a separate hot-breed list. Each BreedInfoBean
 * pairs a letter with its ListBean rows, which carry a breed id, name, an int module and sort
 * letters. Only the leaf classes HotBreedBean and ListBean implement Serializable, so they can be
 * passed on alone; BreedInfoBean is not declared so.
 */
package com.weltetro.petplanet.beans.petbreed;

import com.weltetro.petplanet.beans.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PetBreedResBean extends BaseBean {

    /**
     * Both lists are returned as stored and can be null; only BreedInfoBean.getList substitutes an
     * empty list.
     */
    private List<BreedInfoBean> breed_info;
    private List<HotBreedBean> hot_breed;

    public List<BreedInfoBean> getBreed_info() {
        return breed_info;
    }

    public void setBreed_info(List<BreedInfoBean> breed_info) {
        this.breed_info = breed_info;
    }

    public List<HotBreedBean> getHot_breed() {
        return hot_breed;
    }

    public void setHot_breed(List<HotBreedBean> hot_breed) {
        this.hot_breed = hot_breed;
    }

    /**
     * breed_id is kept non-null on both paths, but name is returned raw and can be null.
     */
    public static class HotBreedBean implements Serializable{
        private String breed_id;
        private String name;

        public String getBreed_id() {
            return breed_id == null ? "" : breed_id;
        }

        public void setBreed_id(String breed_id) {
            this.breed_id = breed_id == null ? "" : breed_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public static class BreedInfoBean {
        private String first_letter;
        private List<ListBean> list;

        public String getFirst_letter() {
            return first_letter;
        }

        public void setFirst_letter(String first_letter) {
            this.first_letter = first_letter;
        }

        /**
         * A null field yields a new empty ArrayList on each call without storing it. Items added
         * to that returned list are therefore not kept in the bean; call setList first to get a
         * list that persists.
         */
        public List<ListBean> getList() {
            return null == list ? new ArrayList<>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable{

            private String breed_id;
            private String name;
            private int module;
            /**
             * sortLetters is defaulted to "" like breed_id, so code that compares it never gets
             * null from this getter; name is not defaulted.
             */
            private String sortLetters;

            public String getBreed_id() {
                return breed_id == null ? "" : breed_id;
            }

            public void setBreed_id(String breed_id) {
                this.breed_id = breed_id == null ? "" : breed_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getModule() {
                return module;
            }

            public void setModule(int module) {
                this.module = module;
            }

            public String getSortLetters() {
                return sortLetters == null ? "" : sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters == null ? "" : sortLetters;
            }
        }
    }
}
