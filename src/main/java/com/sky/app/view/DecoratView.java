/*
 * Extends BaseView with two list callbacks: querdecorat receives DecoratData items and
 * querdecoratPath receives DecoratarepathData items.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.DecoratarepathData;

import java.util.List;

public interface DecoratView extends BaseView {
    void  querdecorat(List<DecoratData> dataList);
    void  querdecoratPath(List<DecoratarepathData> dataList);
}
