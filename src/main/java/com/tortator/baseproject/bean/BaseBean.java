/*
 * Gson target for the decrypted category JSON: the object under rubbish_type_json maps numeric
 * keys to four item lists, and each item carries only a name.
 */
package com.tortator.baseproject.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * get_types 解密后的分类列表：1 湿垃圾，2 干垃圾，3 可回收物，4 有害垃圾
 */
public class BaseBean {
    private RubbishTypeJsonBean rubbish_type_json;

    public RubbishTypeJsonBean getRubbish_type_json() {
        return rubbish_type_json;
    }

    public static class RubbishTypeJsonBean {
        @SerializedName("1")
        private List<ItemBean> wet;
        @SerializedName("2")
        private List<ItemBean> dry;
        @SerializedName("3")
        private List<ItemBean> recyclable;
        @SerializedName("4")
        private List<ItemBean> hazardous;

        public List<ItemBean> getWet() {
            return wet;
        }

        public List<ItemBean> getDry() {
            return dry;
        }

        public List<ItemBean> getRecyclable() {
            return recyclable;
        }

        public List<ItemBean> getHazardous() {
            return hazardous;
        }

        public static class ItemBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
