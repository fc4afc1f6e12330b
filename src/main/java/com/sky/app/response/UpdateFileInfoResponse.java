/*
 * Extends BaseResponse with an untyped data field, so callers must cast whatever getData returns.
 */
package com.sky.app.response;

public class UpdateFileInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 8169747585965062374L;
	
	Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
