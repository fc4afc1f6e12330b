/*
 * Extends BaseResponse with a data field holding a list of ShowMoreStoreInfo entries, which stays
 * null until setData stores one.
 */
package com.sky.app.response;

import com.sky.information.entity.ShowMoreStoreInfo;

import java.util.List;

public class ShowMoreStoreResponse extends BaseResponse {
	private static final long serialVersionUID = -7753443155222701038L;
	List<ShowMoreStoreInfo> data;

	public List<ShowMoreStoreInfo> getData() {
		return data;
	}

	public void setData(List<ShowMoreStoreInfo> data) {
		this.data = data;
	}
}
