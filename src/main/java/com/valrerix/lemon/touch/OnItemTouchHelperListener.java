package com.valrerix.lemon.touch;

/**
 * Receives the positions involved at each stage of a drag, from onStart to onEnd.
 */
public interface OnItemTouchHelperListener {

    /**
     * 开始监听
     *
     * @param position
     */
    void onStart(int position);

    /**
     * 开始拖拽第一个条目通知
     *
     * @param srcPosition
     * @param targetPositon
     */
    void onMove(int srcPosition, int targetPositon);


    /**
     * 移动到当前条目回调
     *
     * @param srcPosition
     * @param targetPositon
     */
    void onMoved(int srcPosition, int targetPositon);


    /**
     * 结束
     *
     * @param srcPosition
     * @param targetPositon
     */
    void onEnd(int srcPosition, int targetPositon);

}
