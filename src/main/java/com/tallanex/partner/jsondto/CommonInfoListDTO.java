/*
 * Holds a return code, a message and several optional payloads. These are string lists, lists of
 * string-keyed maps under different names, and a list of MercRateDTO rows. Map entries carry no
 * types, so readers must know which keys to expect and parse values themselves. Getters and
 * setters only read and write fields.
 */
package com.tallanex.partner.jsondto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务器请求参数 到返回参数的实体类
 * 万能的数据类型
 */
public class CommonInfoListDTO {
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int retCode;

    private String retMessage;

    /**
     * The concrete ArrayList type is used by both its getter and its setter.
     */
    private ArrayList<String> retData;
    private List<Map<String,String>> list;

    private List<Map<String,String>> title;
    private List<Map<String,String>> terminalTwo;
    private List<Map<String,String>> terminal;
    /**
     * This is the only typed row list here; the others are maps of strings.
     */
    private List<MercRateDTO> responseDate;
    public int getRetCode() {
        return retCode;
    }
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
    public String getRetMessage() {
        return retMessage;
    }
    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    public List<Map<String, String>> getTitle() {
        return title;
    }

    public void setTitle(List<Map<String, String>> title) {
        this.title = title;
    }

    public List<Map<String, String>> getTerminalTwo() {
        return terminalTwo;
    }

    public void setTerminalTwo(List<Map<String, String>> terminalTwo) {
        this.terminalTwo = terminalTwo;
    }

    public List<Map<String, String>> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<Map<String, String>> terminal) {
        this.terminal = terminal;
    }

    public List<Map<String, String>> getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(List<Map<String, String>> agentLevel) {
        this.agentLevel = agentLevel;
    }

    /**
     * Declared after its accessors, which Java allows; it behaves like the other map-list fields.
     */
    private List<Map<String,String>> agentLevel;

    public List<MercRateDTO> getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(List<MercRateDTO> responseDate) {
        this.responseDate = responseDate;
    }

    public ArrayList<String> getRetData() {
        return retData;
    }

    public void setRetData(ArrayList<String> retData) {
        this.retData = retData;
    }
}
