/*
 * Holds one flat record of seventeen String fields with plain accessors and no logic, so every
 * value is null until set and nothing checks format or consistency. Field names keep their
 * snake_case spelling, and the four Superiors fields even begin with a capital letter. Each
 * accessor name follows its field's spelling, so getSuperiors_mid pairs with Superiors_mid.
 * is_skip is text here too, matching PhpRankApproveIsSkipRespModel.
 */
package com.misalix.model.php;

public class PhpRankUpgradeRespModel {

    private String m_id;
    private String phone;
    private String m_name;
    private String m_head_img;
    private String defaultPicture;
    /**
     * current_ml_name and apply_ml_name are held separately. Nothing here compares them or
     * requires them to differ.
     */
    private String current_ml_name;
    private String apply_ml_name;
    private String is_skip;
    /**
     * Capitalized field names. The setters below can assign them without "this." only because
     * their lowercase parameter names differ from the fields and so do not shadow them.
     */
    private String Superiors_mid;
    private String Superiors_mlid;
    private String Superiors_name;
    private String Superiors_real_name;
    private String relation;
    private String ga_id;
    private String g_state;
    private String anl_id;
    /**
     * Kept as text, not a date, so sorting by it compares characters. Two values only order
     * correctly as strings if they share the same format and width.
     */
    private String creation_time;

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_head_img() {
        return m_head_img;
    }

    public void setM_head_img(String m_head_img) {
        this.m_head_img = m_head_img;
    }

    public String getDefaultPicture() {
        return defaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        this.defaultPicture = defaultPicture;
    }

    public String getCurrent_ml_name() {
        return current_ml_name;
    }

    public void setCurrent_ml_name(String current_ml_name) {
        this.current_ml_name = current_ml_name;
    }

    public String getApply_ml_name() {
        return apply_ml_name;
    }

    public void setApply_ml_name(String apply_ml_name) {
        this.apply_ml_name = apply_ml_name;
    }

    public String getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    public String getSuperiors_mid() {
        return Superiors_mid;
    }

    /**
     * If this parameter were renamed to Superiors_mid, it would shadow the field. The assignment
     * would then set the parameter to itself and leave the field unchanged.
     */
    public void setSuperiors_mid(String superiors_mid) {
        Superiors_mid = superiors_mid;
    }

    public String getSuperiors_mlid() {
        return Superiors_mlid;
    }

    public void setSuperiors_mlid(String superiors_mlid) {
        Superiors_mlid = superiors_mlid;
    }

    public String getSuperiors_name() {
        return Superiors_name;
    }

    public void setSuperiors_name(String superiors_name) {
        Superiors_name = superiors_name;
    }

    public String getSuperiors_real_name() {
        return Superiors_real_name;
    }

    public void setSuperiors_real_name(String superiors_real_name) {
        Superiors_real_name = superiors_real_name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getGa_id() {
        return ga_id;
    }

    public void setGa_id(String ga_id) {
        this.ga_id = ga_id;
    }

    public String getG_state() {
        return g_state;
    }

    public void setG_state(String g_state) {
        this.g_state = g_state;
    }

    public String getAnl_id() {
        return anl_id;
    }

    public void setAnl_id(String anl_id) {
        this.anl_id = anl_id;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
