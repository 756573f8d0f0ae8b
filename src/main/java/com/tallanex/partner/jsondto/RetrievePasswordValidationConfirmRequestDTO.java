/*
 * Request body of four strings that Gson serializes under their exact field names through
 * MyGson.toJson. No format or length check happens here, so whatever the setters receive is sent
 * as is.
 */
package com.tallanex.partner.jsondto;

public class RetrievePasswordValidationConfirmRequestDTO {

    private String agentNumber;
    private String crpIdNo;
    private String mobilePhone;
    /**
     * The full field name, messageAuthenticationCode, becomes the JSON key, so it must match the
     * server's key exactly.
     */
    private String messageAuthenticationCode;

    public String getMessageAuthenticationCode() {
        return messageAuthenticationCode;
    }

    public void setMessageAuthenticationCode(String messageAuthenticationCode) {
        this.messageAuthenticationCode = messageAuthenticationCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCrpIdNo() {
        return crpIdNo;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }
}
