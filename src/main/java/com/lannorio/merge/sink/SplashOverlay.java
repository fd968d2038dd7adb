/*
 * Shows a full-screen splash view over an activity's root FrameLayout and later fades it out and
 * removes it. showOverlay builds the view (background, top-centred icon, bottom progress bar) and
 * keeps it in overlayView; hideOverlay fades it over 500 ms and detaches it when the fade ends.
 * One lazily created instance is shared, so show and hide calls should be paired on the same
 * activity.
 */
package com.lannorio.merge.sink;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 全局屏背景
 */
public class SplashOverlay {

    /**
     * Only the view from the latest showOverlay call is tracked; hideOverlay acts on that one
     * alone.
     */
    private View overlayView;

    @SuppressLint("StaticFieldLeak")
    private static SplashOverlay instance;

    /**
     * Lazy creation without synchronisation, so it is meant to be called from the UI thread.
     */
    public static SplashOverlay getInstance() {
        if (instance == null) {
            instance = new SplashOverlay();
        }
        return instance;
    }

    /** 在 Activity 级别显示 Overlay */
    public void showOverlay(Activity activity, FrameLayout rootLayout) {
        overlayView = createOverlayView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        rootLayout.addView(overlayView, params);
    }

    /** 创建 Overlay 视图 */
    private View createOverlayView(Activity activity) {
        // 创建主布局
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // The same drawable is set on the layout and on the full-size image above it, so the
        // background shows whether or not the image draws.
        rl.setBackgroundResource(R.drawable.sink_launcher_bg);

        // 添加背景图
        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundResource(R.drawable.sink_launcher_bg);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        rl.addView(iv);

        // 添加图标
        ImageView icon = new ImageView(activity);
        icon.setBackgroundResource(R.drawable.sink_launcher_ic);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        icon.setLayoutParams(iconParams);
        rl.addView(icon);

        // 添加进度条
        ProgressBar progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pbParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // LayoutParams margins are in pixels, so this gap shrinks on denser screens.
        pbParams.bottomMargin = 16;
        progressBar.setLayoutParams(pbParams);
        rl.addView(progressBar);

        return rl;
    }

    /** 隐藏背景 */
    public void hideOverlay() {
        // Does nothing if no overlay is shown or it has already been detached.
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Checked again because the view may have been removed or replaced
                            // during the fade; clearing the field lets the next showOverlay start
                            // fresh.
                            if (overlayView != null && overlayView.getParent() != null) {
                                ViewGroup parent = (ViewGroup) overlayView.getParent();
                                parent.removeView(overlayView);
                                overlayView = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    })
                    .start();
        }
    }
}
