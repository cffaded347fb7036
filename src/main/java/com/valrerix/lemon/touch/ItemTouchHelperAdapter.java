package com.valrerix.lemon.touch;

/**
 * Implemented by the list adapter so that drag and swipe gestures can update the backing data.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 在Move时回调，数据交换
     *
     * @param srcPosition  动前位置
     * @param targetPositon 当前位置
     */
    void onItemMove(int srcPosition, int targetPositon);

    /**
     * Called when the item at position has been swiped away.
     */
    void onItemSwiped(int position);
}
