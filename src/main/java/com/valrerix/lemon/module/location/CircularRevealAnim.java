/*
 * Shows or hides a view with a circular reveal that grows from, or shrinks toward, the centre of
 * another view, and reports the end through an optional listener. show and hide both go through
 * one private method. Below Lollipop it only switches visibility and calls the listener at once.
 * Otherwise it measures both views in window coordinates, runs a 200 ms decelerating reveal and
 * sets the final visibility when the animation ends.
 */
package com.valrerix.lemon.module.location;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealAnim {


    /**
     * Reveal length in milliseconds, applied to every animator this class starts.
     */
    public static final long DURATION = 200;
    /**
     * Optional; every callback site checks it for null, and whichever listener is set when an
     * animation ends gets the call.
     */
    private AnimListener mListener;


    /**
     * 利用circleView的圆心和半径, 圆心就是点击了哪个view的位置; 半径就是根据这个view到底部view的距离远近决定的
     */
    @SuppressLint("NewApi")
    private void actionOtherVisible(final boolean isShow, final View view, final View animView) {

        // Below Lollipop there is no circular reveal, so the final visibility is applied right
        // away and the listener fires synchronously inside show or hide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isShow) {
                animView.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.onShowAnimationEnd();
                }
            } else {
                animView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onHideAnimationEnd();
                }
            }
        } else { // 调用Android系统5.0专门提供的圆形移出动画

            int[] location = new int[2];
            view.getLocationInWindow(location);

            //获取圆心的坐标
            int cx = location[0] + view.getWidth() / 2;
            int cy = location[1] + view.getHeight() / 2;

            //获取view动画View的要定位的坐标
            int[] viewLocation = new int[2];
            animView.getLocationInWindow(viewLocation);
            //获取动画View的要定位的cx，cy
            int animCenterX = viewLocation[0] + animView.getWidth() / 2;
            int animCenterY = viewLocation[1] + animView.getHeight() / 2;
            // 半径取圆心到动画View较远一侧的距离
            int dx, dy;
            // Radius example: click centre (100, 300), animView at (0, 400) sized 1080x800 with
            // centre (540, 800); cx < 540 gives dx = 0 + 1080 - 100 = 980, cy < 800 gives dy = 400
            // + 800 - 300 = 900, so the radius is sqrt(980² + 900²), about 1331, reaching the far
            // corner.
            if (cx < animCenterX) {
                dx = viewLocation[0] + animView.getWidth() - cx;
            } else {
                dx = cx - viewLocation[0];
            }

            if (cy < animCenterY) {
                dy = viewLocation[1] + animView.getHeight() - cy;
            } else {
                dy = cy - viewLocation[1];
            }
            // 开始画半径的值(也就是圆形的初始半径)
            float srcRadius = 0;
            // 结束画半径的值（也就是圆形的最终半径）
            float destRadius = 0;
            // 斜边长度计算半径
            float hypotenuse = (float) Math.sqrt((dx * dx + dy * dy));
            // Showing grows the circle from 0 to the radius; hiding shrinks it from the radius to
            // 0.
            if (isShow) {
                destRadius = hypotenuse;
            } else {
                srcRadius = hypotenuse;
            }

            // The reveal takes its centre in animView's own coordinates.
            Animator animator = ViewAnimationUtils.createCircularReveal(animView, cx - viewLocation[0], cy - viewLocation[1], srcRadius, destRadius);
            // Made visible before starting so a hide can play over the visible view; the end
            // callback then sets GONE.
            animView.setVisibility(View.VISIBLE);
            animator.setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isShow) {
                        animView.setVisibility(View.VISIBLE);
                        if (mListener != null) {
                            mListener.onShowAnimationEnd();
                        }
                    } else {
                        animView.setVisibility(View.GONE);
                        if (mListener != null) {
                            mListener.onHideAnimationEnd();
                        }
                    }
                }
            });
            animator.start();
        }
    }

    public void show(View v, View view) {
        actionOtherVisible(true, v, view);
    }

    public void hide(View v, View view) {
        actionOtherVisible(false, v, view);
    }

    public void setAnimListener(AnimListener mListener) {
        this.mListener = mListener;
    }

    public interface AnimListener {
        void onShowAnimationEnd();

        void onHideAnimationEnd();
    }


}
