package com.DrareLia.entity;

import java.io.Serializable;
import java.util.List;

/** Past search words, saved to a file by SearchHelper. */
public class SearchRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<String> records;

	public List<String> getRecords() {
		return records;
	}

	public void setRecords(List<String> records) {
		this.records = records;
	}
}
