/*
 * Adds to BaseView a CartfadvData list callback and sign, which receives one string.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.CartfadvData;

import java.util.List;

public interface CraftsmanNewView extends BaseView {
    void querycraftsadv(List<CartfadvData> dataList);
    void sign(String qus);
}
