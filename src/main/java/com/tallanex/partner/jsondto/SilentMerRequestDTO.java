/*
 * Paged query filter with mNameNo, aName and mLevel strings, serialized by MyGson.toJson.
 */
package com.tallanex.partner.jsondto;

public class SilentMerRequestDTO {

    private String mNameNo;
    private String aName;
    private String mLevel;
    /**
     * Boxed Integers, unlike the int paging in MerInfoListRequestDTO. Left unset, they are null
     * and Gson omits them instead of writing 0.
     */
    private Integer pageSize;
    private Integer pageNum;

    public String getmNameNo() {
        return mNameNo;
    }

    public void setmNameNo(String mNameNo) {
        this.mNameNo = mNameNo;
    }

    public String getmLevel() {
        return mLevel;
    }

    public void setmLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
}
