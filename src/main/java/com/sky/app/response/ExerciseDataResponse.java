/*
 * Reply whose data field holds a list of ExerciseData; errorCode and message come from
 * BaseResponse.
 */
package com.sky.app.response;

import com.sky.information.entity.ExerciseData;

import java.util.List;

/**
 * Carries a list of ExerciseData.
 */
public class ExerciseDataResponse extends BaseResponse {
    private static final long serialVersionUID = -6549092912876119171L;
    /**
     * Stays null when the reply has no data.
     */
    private List<ExerciseData> data;

    public List<ExerciseData> getData() {
        return data;
    }

    public void setData(List<ExerciseData> data) {
        this.data = data;
    }
}
