/*
 * Extends BaseResponse with a single StoreBaseInfoData object in data, which is null until setData
 * is called.
 */
package com.sky.app.response;

import com.sky.information.entity.StoreBaseInfoData;

public class StoreBaseInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 5938287812407678317L;
	StoreBaseInfoData data;
	public StoreBaseInfoData getData() {
		return data;
	}
	public void setData(StoreBaseInfoData data) {
		this.data = data;
	}
	
}
