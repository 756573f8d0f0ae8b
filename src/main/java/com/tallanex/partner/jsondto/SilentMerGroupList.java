/*
 * Groups SilentMerListInfo rows under a description and a count. count is text that is set
 * separately, so nothing keeps it equal to the list's size.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class SilentMerGroupList {
	private String description;
	private String count;
	private List<SilentMerListInfo> list;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<SilentMerListInfo> getList() {
		return list;
	}

	public void setList(List<SilentMerListInfo> list) {
		this.list = list;
	}
}
