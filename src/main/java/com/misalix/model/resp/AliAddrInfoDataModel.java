/*
 * Holds the parsed parts of an address record: a list of corrected address strings, lists of
 * extracted phone, person and location entries, and one division record. Fields and accessors keep
 * snake_case names, such as getPhone_extract. Each extract class wraps one word string, and
 * DivisionInfo pairs a code with a name. No getter substitutes a default, so any list or object
 * may be null.
 */
package com.misalix.model.resp;

import java.util.List;

public class AliAddrInfoDataModel {
    private List<String> address_correct;

    private List<PhoneExtract> phone_extract;
    private List<PersonExtract> person_extract;
    private List<LocationExtract> location_extract;

    /**
     * division_info is a single object rather than a list; it stays null until set.
     */
    private DivisionInfo division_info;

    public DivisionInfo getDivision_info() {
        return division_info;
    }

    public void setDivision_info(DivisionInfo division_info) {
        this.division_info = division_info;
    }

    /**
     * Pairs a division code with its name; both are returned as stored, null included.
     */
    public static class DivisionInfo {
        private String divcode;
        private String division_name;

        @Override
        public String toString() {
            return "DivisionInfo{" +
                    "divcode='" + divcode + '\'' +
                    ", division_name='" + division_name + '\'' +
                    '}';
        }

        public String getDivcode() {
            return divcode;
        }

        public void setDivcode(String divcode) {
            this.divcode = divcode;
        }

        public String getDivision_name() {
            return division_name;
        }

        public void setDivision_name(String division_name) {
            this.division_name = division_name;
        }
    }

    /**
     * Lists print through their own toString, which calls each element's toString, so a phone list
     * with one entry of word abc prints as phone_extract=[PhoneExtract{word='abc'}], and a null
     * list prints as null. The printed order differs from the declaration order, with
     * address_correct last.
     */
    @Override
    public String toString() {
        return "AliAddrInfoDataModel{" +
                "phone_extract=" + phone_extract +
                ", person_extract=" + person_extract +
                ", location_extract=" + location_extract +
                ", division_info=" + division_info +
                ", address_correct=" + address_correct +
                '}';
    }

    public List<String> getAddress_correct() {
        return address_correct;
    }

    public void setAddress_correct(List<String> address_correct) {
        this.address_correct = address_correct;
    }

    /**
     * Getters return the stored list itself, so changes a caller makes to it alter this object.
     */
    public List<PhoneExtract> getPhone_extract() {
        return phone_extract;
    }

    public void setPhone_extract(List<PhoneExtract> phone_extract) {
        this.phone_extract = phone_extract;
    }

    public List<PersonExtract> getPerson_extract() {
        return person_extract;
    }

    public void setPerson_extract(List<PersonExtract> person_extract) {
        this.person_extract = person_extract;
    }

    public List<LocationExtract> getLocation_extract() {
        return location_extract;
    }

    public void setLocation_extract(List<LocationExtract> location_extract) {
        this.location_extract = location_extract;
    }

    /**
     * LocationExtract, PersonExtract and PhoneExtract share one shape, a single word string, but
     * are separate types, so a list of one cannot be assigned to a field of another.
     */
    public static class LocationExtract {
        private String word;

        @Override
        public String toString() {
            return "LocationExtract{" +
                    "word='" + word + '\'' +
                    '}';
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    public static class PersonExtract {
        private String word;

        @Override
        public String toString() {
            return "PersonExtract{" +
                    "word='" + word + '\'' +
                    '}';
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    public static class PhoneExtract {

        private String word;

        @Override
        public String toString() {
            return "PhoneExtract{" +
                    "word='" + word + '\'' +
                    '}';
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
