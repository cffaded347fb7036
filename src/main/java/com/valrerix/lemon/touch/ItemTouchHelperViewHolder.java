/*
 * Callbacks a list row implements to change its look when a touch gesture selects it and to
 * restore it when the gesture ends.
 */
package com.valrerix.lemon.touch;

public interface ItemTouchHelperViewHolder {

    /**
     * item被选中时回调，可以修改样式
     */
    void onItemSelectedChanged();

    /**
     * item被取消选中时回调，可以复原自定义样式修改
     */
    void onItemClear();
}
