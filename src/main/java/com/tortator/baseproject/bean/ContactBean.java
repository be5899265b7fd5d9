/*
 * Gson target for the decrypted base data; only the nested contact_info object's qq, wx and phone
 * strings are read, and any missing field stays null.
 */
package com.tortator.baseproject.bean;

/**
 * get_base_data 解密后的客服信息
 */
public class ContactBean {
    private ContactInfoBean contact_info;

    public ContactInfoBean getContact_info() {
        return contact_info;
    }

    public static class ContactInfoBean {
        private String qq;
        private String wx;
        private String phone;

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public String getPhone() {
            return phone;
        }
    }
}
