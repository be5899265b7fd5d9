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
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;
        @SerializedName("3")
        private List<_$3Bean> _$3;
        @SerializedName("4")
        private List<_$4Bean> _$4;

        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public List<_$3Bean> get_$3() {
            return _$3;
        }

        public List<_$4Bean> get_$4() {
            return _$4;
        }

        public static class _$1Bean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class _$2Bean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class _$3Bean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class _$4Bean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
