/*
 * Response carrying a retCode and retMessage status pair along with agentNumber, amount, bankTail
 * and clrMerc strings, each filled by Gson from the matching JSON key.
 */
package com.tallanex.partner.jsondto;

public class ProfitDrawInfoDTO {

    /**
     * Boxed so a missing code stays null; unboxing it without a check throws NullPointerException.
     */
    private Integer retCode;
    private String  retMessage;
    private String  agentNumber;
    /**
     * Kept as text, so the figure appears exactly as received; parse it before any arithmetic and
     * expect null when the key is missing.
     */
    private String amount;
    private String bankTail;
    private String clrMerc;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getAmount() { return amount;}

    public void setAmount(String amount) { this.amount = amount;}

    public String getBankTail() { return bankTail;}

    public void setBankTail(String bankTail) { this.bankTail = bankTail;}

    public String getClrMerc() { return clrMerc;}

    public void setClrMerc(String clrMerc) { this.clrMerc = clrMerc;}
}
