/*
 * Adds settlementname, clrMerc and bankName strings to whatever BaseDTO carries. Gson maps
 * inherited and declared fields alike by exact name, so the all-lowercase settlementname must
 * match the JSON key.
 */
package com.tallanex.partner.jsondto;

public class PaymentDTO extends BaseDTO{
  private String settlementname;
  private String clrMerc;
  private String bankName;

  public String getSettlementname() { return settlementname;}

  public void setSettlementname(String settlementname) { this.settlementname = settlementname;}

  public String getClrMerc() { return clrMerc;}

  public void setClrMerc(String clrMerc) { this.clrMerc = clrMerc;}

  public String getBankName() { return bankName;}

  public void setBankName(String bankName) { this.bankName = bankName;}
}
