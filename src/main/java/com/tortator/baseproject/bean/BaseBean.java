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
        private List<WetBean> wet;
        @SerializedName("2")
        private List<DryBean> dry;
        @SerializedName("3")
        private List<RecyclableBean> recyclable;
        @SerializedName("4")
        private List<HazardousBean> hazardous;

        public List<WetBean> getWet() {
            return wet;
        }

        public List<DryBean> getDry() {
            return dry;
        }

        public List<RecyclableBean> getRecyclable() {
            return recyclable;
        }

        public List<HazardousBean> getHazardous() {
            return hazardous;
        }

        public static class WetBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class DryBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class RecyclableBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HazardousBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
