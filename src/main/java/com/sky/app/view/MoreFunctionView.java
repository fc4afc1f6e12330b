/*
 * Adds no members; an implementer need only supply BaseView's methods.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;

public interface MoreFunctionView extends BaseView {
}
