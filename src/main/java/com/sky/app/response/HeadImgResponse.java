/*
 * Reply whose data field holds the image URLs returned by an upload.
 */
package com.sky.app.response;

import java.util.List;

/**
 * Carries the URLs of uploaded images.
 */
public class HeadImgResponse extends BaseResponse {
    private static final long serialVersionUID = -2476937432962332991L;
    /**
     * CommentPresenter passes this list to the view's updateimg.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
