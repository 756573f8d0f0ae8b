/*
 * Gson writes each of these string fields under its exact Java name, including M015, S010, W016
 * and Z017. The object also carries pageNum and pageSize, so it can serve as a paged request body
 * through MyGson.toJson.
 */
package com.tallanex.partner.jsondto;

public class MercRateDTO {
  /**
   * The JSON key is M015 with an uppercase M; setM015 takes a lowercase m015 parameter but assigns
   * this field.
   */
  private String M015;
  private String mNameNo;
  private String level;
  private String aNameLe;
  private String S010;
  private String W016;
  private String Z017;
  /**
   * Both paging values are primitive and default to 0, so they are always serialized.
   */
  private int pageNum;
  private int pageSize;

    /**
     * Gson reads fields directly, so the accessor name getMNameNo has no effect on the JSON key,
     * which stays mNameNo.
     */
    public String getMNameNo() {
        return mNameNo;
    }

    public void setMNameNo(String mNameNo) {
        this.mNameNo = mNameNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getANameLe() {
        return aNameLe;
    }

    public void setANameLe(String aNameLe) {
        this.aNameLe = aNameLe;
    }

    public String getS010() { return S010;}

    public void setS010(String S010) { this.S010 = S010;}

    public String getW016() { return W016;}

    public void setW016(String W016) { this.W016 = W016;}

    public String getZ017() { return Z017;}

    public void setZ017(String Z017) { this.Z017 = Z017;}

    public int getPageNum() { return pageNum;}

    public void setPageNum(int pageNum) { this.pageNum = pageNum;}

    public int getPageSize() { return pageSize;}

    public void setPageSize(int pageSize) { this.pageSize = pageSize;}

    public String getM015() {
        return M015;
    }

    public void setM015(String m015) {
        M015 = m015;
    }
}
