/*
 * Extends BaseResponse with one VersionData object in data, which stays null until setData stores
 * one.
 */
package com.sky.app.response;

import com.sky.information.entity.VersionData;

public class VersionResponse extends BaseResponse {

	private static final long serialVersionUID = 5357998127759797057L;
	
	VersionData data;

	public VersionData getData() {
		return data;
	}

	public void setData(VersionData data) {
		this.data = data;
	}
}
