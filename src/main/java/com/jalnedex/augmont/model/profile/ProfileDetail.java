/*
 * Holds one user's profile as thirty plain text values and nothing else. There is no parsing,
 * validation or derived state, and there is no constructor besides the default, so every field
 * starts as null until its setter runs. Callers fill it through the setters, read it back through
 * the matching getters, and may print it with toString. Because it is Serializable, Java
 * serialization can write the whole object and restore it field by field. Each setter touches only
 * its own field, so fields can be set in any order, and a partly filled object is still usable.
 */
package com.jalnedex.augmont.model.profile;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written with the older shape then
 * fail to deserialize with InvalidClassException. Default serialization also matches fields by
 * name, so renaming a field drops its value on restore.
 */
public class ProfileDetail implements Serializable {


    /**
     * Every field is a String, including ids, flags, dates and the success value. No number, date
     * or boolean conversion happens here, so any such reading must be done by the caller.
     */
    private String bi_5nance_account_id;
    private String bi_akshaya_tritya_flag;
    private String bi_from_mobile;
    private String bi_jeweller_id;
    private String bi_jeweller_scheme_id;
    private String bi_jewellers_activate;
    private String bi_user_account_address;
    private String bi_user_account_auth_fullname;
    private String bi_user_account_city;
    private String bi_user_account_complete;
    private String bi_user_account_corporate_type;
    /**
     * Stored as text, so no date format is enforced, and whatever string is set is returned
     * unchanged.
     */
    private String bi_user_account_dob;
    private String bi_user_account_email_alt;
    private String bi_user_account_flag;
    private String bi_user_account_fullname;
    private String bi_user_account_gender;
    private String bi_user_account_id;
    /**
     * Keeping the mobile number as a String preserves a leading plus sign or leading zeros that a
     * numeric type would lose.
     */
    private String bi_user_account_mobile;
    private String bi_user_account_mobile_status;
    private String bi_user_account_origin;
    /**
     * As text, a pincode such as "012345" keeps its leading zero, which parsing to an int would
     * reduce to 12345.
     */
    private String bi_user_account_pincode;
    private String bi_user_account_restrict;
    private String bi_user_account_state;
    private String bi_user_account_type_id;
    private String bi_user_email;
    private String bi_user_magento_id;
    private String bi_user_mobile_check;
    private String phoneRO;
    private String stdcode;
    /**
     * success sits beside the profile fields as just another string. Nothing in this class reads
     * it or ties it to the other values.
     */
    private String success;

    /**
     * Each getter returns the stored reference directly. Since String is immutable, callers cannot
     * change the profile through it, and a field that was never set returns null.
     */
    public String getBi_5nance_account_id() {
        return bi_5nance_account_id;
    }

    public String getBi_akshaya_tritya_flag() {
        return bi_akshaya_tritya_flag;
    }

    public String getBi_from_mobile() {
        return bi_from_mobile;
    }

    public String getBi_jeweller_id() {
        return bi_jeweller_id;
    }

    public String getBi_jeweller_scheme_id() {
        return bi_jeweller_scheme_id;
    }

    public String getBi_jewellers_activate() {
        return bi_jewellers_activate;
    }

    public String getBi_user_account_address() {
        return bi_user_account_address;
    }

    public String getBi_user_account_auth_fullname() {
        return bi_user_account_auth_fullname;
    }

    public String getBi_user_account_city() {
        return bi_user_account_city;
    }

    public String getBi_user_account_complete() {
        return bi_user_account_complete;
    }

    public String getBi_user_account_corporate_type() {
        return bi_user_account_corporate_type;
    }

    public String getBi_user_account_dob() {
        return bi_user_account_dob;
    }

    public String getBi_user_account_email_alt() {
        return bi_user_account_email_alt;
    }

    public String getBi_user_account_flag() {
        return bi_user_account_flag;
    }

    public String getBi_user_account_fullname() {
        return bi_user_account_fullname;
    }

    public String getBi_user_account_gender() {
        return bi_user_account_gender;
    }

    public String getBi_user_account_id() {
        return bi_user_account_id;
    }

    public String getBi_user_account_mobile() {
        return bi_user_account_mobile;
    }

    public String getBi_user_account_mobile_status() {
        return bi_user_account_mobile_status;
    }

    public String getBi_user_account_origin() {
        return bi_user_account_origin;
    }

    public String getBi_user_account_pincode() {
        return bi_user_account_pincode;
    }

    public String getBi_user_account_restrict() {
        return bi_user_account_restrict;
    }

    public String getBi_user_account_state() {
        return bi_user_account_state;
    }

    public String getBi_user_account_type_id() {
        return bi_user_account_type_id;
    }

    public String getBi_user_email() {
        return bi_user_email;
    }

    public String getBi_user_magento_id() {
        return bi_user_magento_id;
    }

    public String getBi_user_mobile_check() {
        return bi_user_mobile_check;
    }

    public String getPhoneRO() {
        return phoneRO;
    }

    public String getStdcode() {
        return stdcode;
    }

    /**
     * getSuccess gives back the raw text as it was set, so comparing it to an expected value, and
     * handling null, is left to the caller.
     */
    public String getSuccess() {
        return success;
    }

    /**
     * Setters assign the argument as given, with no trimming, null check or format check. Passing
     * null clears the field, and a later call simply overwrites an earlier one.
     */
    public void setBi_5nance_account_id(String bi_5nance_account_id) {
        this.bi_5nance_account_id = bi_5nance_account_id;
    }

    public void setBi_akshaya_tritya_flag(String bi_akshaya_tritya_flag) {
        this.bi_akshaya_tritya_flag = bi_akshaya_tritya_flag;
    }

    public void setBi_from_mobile(String bi_from_mobile) {
        this.bi_from_mobile = bi_from_mobile;
    }

    public void setBi_jeweller_id(String bi_jeweller_id) {
        this.bi_jeweller_id = bi_jeweller_id;
    }

    public void setBi_jeweller_scheme_id(String bi_jeweller_scheme_id) {
        this.bi_jeweller_scheme_id = bi_jeweller_scheme_id;
    }

    public void setBi_jewellers_activate(String bi_jewellers_activate) {
        this.bi_jewellers_activate = bi_jewellers_activate;
    }

    public void setBi_user_account_address(String bi_user_account_address) {
        this.bi_user_account_address = bi_user_account_address;
    }

    public void setBi_user_account_auth_fullname(String bi_user_account_auth_fullname) {
        this.bi_user_account_auth_fullname = bi_user_account_auth_fullname;
    }

    public void setBi_user_account_city(String bi_user_account_city) {
        this.bi_user_account_city = bi_user_account_city;
    }

    public void setBi_user_account_complete(String bi_user_account_complete) {
        this.bi_user_account_complete = bi_user_account_complete;
    }

    public void setBi_user_account_corporate_type(String bi_user_account_corporate_type) {
        this.bi_user_account_corporate_type = bi_user_account_corporate_type;
    }

    public void setBi_user_account_dob(String bi_user_account_dob) {
        this.bi_user_account_dob = bi_user_account_dob;
    }

    public void setBi_user_account_email_alt(String bi_user_account_email_alt) {
        this.bi_user_account_email_alt = bi_user_account_email_alt;
    }

    public void setBi_user_account_flag(String bi_user_account_flag) {
        this.bi_user_account_flag = bi_user_account_flag;
    }

    public void setBi_user_account_fullname(String bi_user_account_fullname) {
        this.bi_user_account_fullname = bi_user_account_fullname;
    }

    public void setBi_user_account_gender(String bi_user_account_gender) {
        this.bi_user_account_gender = bi_user_account_gender;
    }

    public void setBi_user_account_id(String bi_user_account_id) {
        this.bi_user_account_id = bi_user_account_id;
    }

    public void setBi_user_account_mobile(String bi_user_account_mobile) {
        this.bi_user_account_mobile = bi_user_account_mobile;
    }

    public void setBi_user_account_mobile_status(String bi_user_account_mobile_status) {
        this.bi_user_account_mobile_status = bi_user_account_mobile_status;
    }

    public void setBi_user_account_origin(String bi_user_account_origin) {
        this.bi_user_account_origin = bi_user_account_origin;
    }

    public void setBi_user_account_pincode(String bi_user_account_pincode) {
        this.bi_user_account_pincode = bi_user_account_pincode;
    }

    public void setBi_user_account_restrict(String bi_user_account_restrict) {
        this.bi_user_account_restrict = bi_user_account_restrict;
    }

    public void setBi_user_account_state(String bi_user_account_state) {
        this.bi_user_account_state = bi_user_account_state;
    }

    public void setBi_user_account_type_id(String bi_user_account_type_id) {
        this.bi_user_account_type_id = bi_user_account_type_id;
    }

    public void setBi_user_email(String bi_user_email) {
        this.bi_user_email = bi_user_email;
    }

    public void setBi_user_magento_id(String bi_user_magento_id) {
        this.bi_user_magento_id = bi_user_magento_id;
    }

    public void setBi_user_mobile_check(String bi_user_mobile_check) {
        this.bi_user_mobile_check = bi_user_mobile_check;
    }

    /**
     * phoneRO and stdcode use the same plain assignment as the bi_ fields. Nothing here joins them
     * with bi_user_account_mobile or checks that they agree.
     */
    public void setPhoneRO(String phoneRO) {
        this.phoneRO = phoneRO;
    }

    public void setStdcode(String stdcode) {
        this.stdcode = stdcode;
    }

    /**
     * Like the other setters, this one has no side effect on other fields, so setting success does
     * not clear or validate any profile data.
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Builds one line listing all thirty fields, each as name='value', in a fixed order that
     * differs from the declaration order. String concatenation prints a null field as the text
     * null, so an unset object prints as ProfileDetail{bi_user_account_corporate_type='null',
     * bi_user_account_email_alt='null', and so on.
     */
    @Override
    public String toString() {
        // The field order here is independent of the getters and setters, so a new field must be
        // added to this chain by hand or it will be missing from the output. Values are not
        // escaped, so a value containing a quote appears inside the quotes unchanged.
        return "ProfileDetail{" +
                "bi_user_account_corporate_type='" + bi_user_account_corporate_type + '\'' +
                ", bi_user_account_email_alt='" + bi_user_account_email_alt + '\'' +
                ", bi_user_account_origin='" + bi_user_account_origin + '\'' +
                ", bi_user_account_dob='" + bi_user_account_dob + '\'' +
                ", stdcode='" + stdcode + '\'' +
                ", bi_user_account_id='" + bi_user_account_id + '\'' +
                ", bi_user_account_address='" + bi_user_account_address + '\'' +
                ", bi_user_magento_id='" + bi_user_magento_id + '\'' +
                ", bi_user_account_type_id='" + bi_user_account_type_id + '\'' +
                ", bi_user_account_fullname='" + bi_user_account_fullname + '\'' +
                ", bi_jeweller_id='" + bi_jeweller_id + '\'' +
                ", phoneRO='" + phoneRO + '\'' +
                ", bi_5nance_account_id='" + bi_5nance_account_id + '\'' +
                ", bi_user_account_city='" + bi_user_account_city + '\'' +
                ", bi_user_account_state='" + bi_user_account_state + '\'' +
                ", bi_user_account_restrict='" + bi_user_account_restrict + '\'' +
                ", bi_user_account_flag='" + bi_user_account_flag + '\'' +
                ", bi_jewellers_activate='" + bi_jewellers_activate + '\'' +
                ", bi_jeweller_scheme_id='" + bi_jeweller_scheme_id + '\'' +
                ", bi_user_email='" + bi_user_email + '\'' +
                ", bi_user_account_complete='" + bi_user_account_complete + '\'' +
                ", bi_akshaya_tritya_flag='" + bi_akshaya_tritya_flag + '\'' +
                ", bi_user_account_auth_fullname='" + bi_user_account_auth_fullname + '\'' +
                ", bi_from_mobile='" + bi_from_mobile + '\'' +
                ", bi_user_account_mobile='" + bi_user_account_mobile + '\'' +
                ", bi_user_account_mobile_status='" + bi_user_account_mobile_status + '\'' +
                ", bi_user_mobile_check='" + bi_user_mobile_check + '\'' +
                ", success='" + success + '\'' +
                ", bi_user_account_pincode='" + bi_user_account_pincode + '\'' +
                ", bi_user_account_gender='" + bi_user_account_gender + '\'' +
                '}';
    }
}
