/*
 * Holds an application status code, a flag for more than one address, and the address list. Each
 * address carries contact details, region names, a number string and a sub-application id.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#allocatedList.
 */
public class AllocatedListModel {

    private int applyStatus;
    /**
     * The getter for this flag uses the is-prefix form, isMultipleAddress.
     */
    private boolean multipleAddress;
    private List<AddressesBean> addresses;

    public int getApplyStatus() {
        return applyStatus;
    }

    public boolean isMultipleAddress() {
        return multipleAddress;
    }

    /**
     * Returned as the stored reference, or null when absent. This class does not check that the
     * multipleAddress flag agrees with the size of this list.
     */
    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public static class AddressesBean {

        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Kept as a String, so leading zeros or non-digit characters survive exactly as given.
         */
        private String number;
        /**
         * A primitive long, so it reads 0 when absent.
         */
        private long applySubId;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getNumber() {
            return number;
        }

        public long getApplySubId() {
            return applySubId;
        }
    }
}
