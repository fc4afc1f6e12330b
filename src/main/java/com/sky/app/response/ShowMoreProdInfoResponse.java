/*
 * Extends BaseResponse with a data field holding a list of ShowMoreProdInfo entries, which stays
 * null until setData stores one.
 */
package com.sky.app.response;

import com.sky.information.entity.ShowMoreProdInfo;

import java.util.List;

public class ShowMoreProdInfoResponse extends BaseResponse {
	private static final long serialVersionUID = -3330051436854553903L;
	List<ShowMoreProdInfo> data;

	public List<ShowMoreProdInfo> getData() {
		return data;
	}

	public void setData(List<ShowMoreProdInfo> data) {
		this.data = data;
	}
}
