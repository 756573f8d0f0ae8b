/*
 * One merchant list row with a number, level, agent name, short name, status, creation date and
 * count, all strings filled by Gson from keys that match the field names exactly.
 */
package com.tallanex.partner.jsondto;

public class SilentMerListInfo {
    /**
     * The accessors are getmNameNo and setmNameNo with a lowercase m. Gson ignores accessors, so
     * only the field name mNameNo decides the JSON key.
     */
    private String mNameNo;
    private String mLevel;
    private String aName;
    private String mshortName;
    private String mercSts;
    private String creationDate;
    /**
     * count is text, not a number; convert it before comparing or summing, and expect null when
     * the key is absent.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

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

    public String getMshortName() {
        return mshortName;
    }

    public void setMshortName(String mshortName) {
        this.mshortName = mshortName;
    }

    public String getMercSts() {
        return mercSts;
    }

    public void setMercSts(String mercSts) {
        this.mercSts = mercSts;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
