/*
 * Represents one selectable country or region with a short name, country code and name, and can be
 * serialized and sorted. Getters turn null into an empty string and trim the short name. compareTo
 * orders entries by the first two characters of the raw short name, and a blank short name counts
 * as "#".
 */
package com.misalix.model;

import com.misalix.utils.StringUtils;

import java.io.Serializable;

/*****
 * @function 描述: 获取手机注册所需国家/地区
 */
public class SelectCountryModel implements Serializable, Comparable {

  /***
   * |返回值: 参数名:shortName, 类型:string, 描述:中文字母简码
   * |返回值: 参数名:countryCode, 类型:string, 描述:国家代码
   * |返回值: 参数名:countryName, 类型:string, 描述:国家中文名称
   */
  private String shortName;
  private String countryCode;
  private String countryName;

  @Override
  public String toString() {
    return "SelectCountryModel{" +
            "shortName='" + shortName + '\'' +
            ", countryCode='" + countryCode + '\'' +
            ", countryName='" + countryName + '\'' +
            '}';
  }

  public String getShortName() {
    return shortName == null ? "" : shortName.trim();
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }

  public String getCountryCode() {
    return countryCode == null ? "" : countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getCountryName() {
    return countryName == null ? "" : countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  @Override
  public int compareTo(Object o) {
    if (o instanceof SelectCountryModel) {
      SelectCountryModel model = (SelectCountryModel) o;
      // The appended space guarantees a second character. "A" becomes "A " and compares its space
      // against the 'B' of "AB", so it sorts first. A blank name becomes "# ", and '#' sorts
      // before letters.
      String own = StringUtils.isBlank(shortName) ? "# " : shortName + " ";
      String other = !StringUtils.isBlank(model.shortName) ? model.shortName + " " : "# ";
      // Only two characters count, so "ZGA" and "ZGB" compare equal. The untrimmed field is used,
      // so a leading space becomes the first compared character.
      if (own.charAt(0) == other.charAt(0)) {
        return Character.compare(own.charAt(1), other.charAt(1));
      }
      return Character.compare(own.charAt(0), other.charAt(0));
    }
    // Any argument that is not a SelectCountryModel compares as equal.
    return 0;
  }
}
