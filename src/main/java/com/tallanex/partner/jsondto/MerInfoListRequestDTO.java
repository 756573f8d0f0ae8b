/*
 * Paged filter for a merchant list query that MyGson.toJson serializes with Gson and then encodes
 * before it is sent.
 */
package com.tallanex.partner.jsondto;

public class MerInfoListRequestDTO {

  private String agentNumber;
  private String agentlevel;
  /**
   * Primitive ints, so unset paging is still written as 0. Gson drops null object fields by
   * default but always writes primitives.
   */
  private int pageNum;
  private int pageSize;
  private String agentTime;
  private String status;

  public String getAgentNumber() { return agentNumber;}

  public void setAgentNumber(String agentNumber) { this.agentNumber = agentNumber; }

  public String getAgentlevel() { return agentlevel;}

  public void setAgentlevel(String agentlevel) { this.agentlevel = agentlevel;}

  public int getPageNum() { return pageNum;}

  public void setPageNum(int pageNum) { this.pageNum = pageNum;}

  public int getPageSize() { return pageSize;}

  public void setPageSize(int pageSize) { this.pageSize = pageSize;}

  public String getAgentTime() { return agentTime;}

  public void setAgentTime(String agentTime) { this.agentTime = agentTime;}

  public String getStatus() { return status;}

  public void setStatus(String status) { this.status = status;}
}
