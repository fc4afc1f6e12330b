/*
 * Adds a single callback to BaseView that receives a list of ExerciseData.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ExerciseData;

import java.util.List;

public interface ExerciseView extends BaseView {
    void querexercise(List<ExerciseData> dataList);
}
