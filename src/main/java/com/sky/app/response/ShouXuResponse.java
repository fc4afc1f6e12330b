/*
 * Carries a list of ShouXuData items in its data field, alongside whatever BaseResponse holds.
 */
package com.sky.app.response;

import java.util.List;

public class ShouXuResponse extends BaseResponse {
	private static final long serialVersionUID = -6998189355978472795L;
	List<ShouXuData> data;

	public List<ShouXuData> getData() {
		return data;
	}

	public void setData(List<ShouXuData> data) {
		this.data = data;
	}
}
