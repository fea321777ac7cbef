/*
 * Keeps a draggable floating view in the Activity's own window through WindowManager and snaps it
 * to the left or right edge when released. The constructor builds the window parameters and
 * vertical limits, then asks the subclass for the view and attaches touchListener to it. Touch
 * down records where the finger started. Moves past a threshold make the window follow the finger.
 * Release picks the nearer edge and starts a ValueAnimator whose frames step x toward that edge; a
 * short movement also counts as a tap through setMyClick. show adds the view to the window,
 * dismiss removes it, and the subclass hooks run at each stage.
 */
package com.pelsavo.novel.customview.floatbutton.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.UIUtils;

/**
 * The Context passed in must be an Activity, because the window manager lookup and the
 * navigation-bar check both cast it.
 */
public abstract class BaseHomeFloatDialog {

    public static final String LOCATION_X = "hintLocation";
    public static final String LOCATION_Y = "locationY";
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Called from the base constructor, before the subclass's field initializers and constructor
     * body run. It must not return null.
     */
    public abstract View getLogoView(LayoutInflater layoutInflater);
    public abstract void resetLogoViewSize(int hintLocation, View view);
    /**
     * isRightLocation is true when the view has settled or moved less than the threshold, and
     * false while it follows the finger. offset runs from 0 at a screen edge to 1 at the centre.
     */
    public abstract void dragLogoViewOffset(View view, boolean isDrag, boolean isRightLocation, float offset);
    public  abstract  void setMyClick();
    public abstract void dimssData();
    public abstract void showData();
    public abstract void onDestroyed();

    public View logoView;
    public Context mActivity;
    public int topMargin = 0;
    public int buttonHeight = 0;
    public int mDefaultLocation = RIGHT;
    /**
     * The edge the view snaps to after release, either LEFT or RIGHT.
     */
    public int mHintLocation = RIGHT;
    public float mXInScreen, mYInScreen;
    /**
     * Touch point inside the view at ACTION_DOWN, kept so the view does not jump under the finger.
     */
    public float mXInView, mYinView;
    /**
     * Raw position at ACTION_DOWN; the distance moved from it decides between a drag and a tap.
     */
    public float mXDownInScreen, mYDownInScreen;
    public WindowManager wManager;
    public WindowManager.LayoutParams wmParams;
    public int mScreenWidth;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Interpolator mLinearInterpolator = new LinearInterpolator();
    public boolean isDrag = false;
    public HomeFloatDetailsBean bean;

    /**
     * initFloatWindow must run first, because initFloatView reads wManager, which initFloatWindow
     * sets.
     */
    public BaseHomeFloatDialog(Context context){
        mActivity=context;
        initFloatWindow();
        initFloatView();
    }

    /**
     * The position is saved before removal. removeViewImmediate throws if the view is not
     * attached; the exception is caught, and onDestroyed and dimssData are then skipped.
     */
    public void dismiss() {
        saveSetting(LOCATION_X, mHintLocation);
        saveSetting(LOCATION_Y, wmParams.y);
        logoView.clearAnimation();
        try {
            wManager.removeViewImmediate(logoView);
            isDrag = false;
            onDestroyed();
            dimssData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Context getContext(){
       return mActivity;
    }

    /**
     * Default y sits above the bottom limit: buttonHeight minus 50dp, minus 100dp when the
     * last-read hint shows, or minus 140dp when audio plays, which wins over the hint. With
     * buttonHeight 1980px at 3px per dp these give 1830, 1680 and 1560.
     */
    public void initWeizhi(boolean getSetting) {
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so key events and input focus stay with the Activity window.
        wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mHintLocation = getSetting(LOCATION_X, mDefaultLocation);
        int defHeight = buttonHeight - ScreenUtils.dpToPx(50);
        if (ShowLastTimeReadUtils.getInstance().isShow()) {
            defHeight = buttonHeight - ScreenUtils.dpToPx(100);
        }
        if (PlayAppHelper.get().getPlayService() != null && PlayAppHelper.get().getPlayService().isPlaying()) {
            defHeight = buttonHeight - ScreenUtils.dpToPx(140);
        }
        int mShowY = getSetting(LOCATION_Y, defHeight);
        if (mHintLocation == LEFT) {
            wmParams.x = 0;
        } else {
            wmParams.x = mScreenWidth;
        }
        // A stored y of 0, or one equal to the default, falls back to the default height.
        if (mShowY == 0 || mShowY == defHeight) {
            wmParams.y = defHeight;
        } else {
            wmParams.y = mShowY;
        }
        wmParams.alpha = 1;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }



    public void saveSetting(String s, int vLocation) {}
    private int getSetting(String s, int vLocation) {
        return vLocation;
    }

    private void floatEventDown(MotionEvent event) {
        isDrag = false;
        final int currentLocation = mHintLocation;
        // Lets the subclass undo any edge styling it applied while the view was docked, before the
        // drag begins.
        resetLogoViewSize(currentLocation, logoView);

        mXInView = event.getX();
        mYinView = event.getY();

        mXDownInScreen = event.getRawX();
        mYDownInScreen = event.getRawY();
        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
    }


    private void floatEventMove(MotionEvent event) {

        mXInScreen = event.getRawX();
        mYInScreen = event.getRawY();
        // Only the top limit applies here: a y above topMargin is pinned to it. The bottom limit
        // is applied later in updateViewPosition.
        if ((event.getRawY() <= topMargin || event.getRawY() >= buttonHeight)) {
            if (event.getRawY() < topMargin) {
                mYInScreen = topMargin;
            } else {
                mYInScreen = event.getRawY();
            }
        } else {
            mYInScreen = event.getRawY();
        }

        // A drag starts once the finger moves more than a quarter of the view width on either
        // axis; both checks use the width. For a 200px-wide view that is 50px.
        final boolean isOverMaxX = Math.abs(mXInScreen - mXDownInScreen) > (logoView.getWidth() / 4);
        final boolean isOverMaxY = Math.abs(mYInScreen - mYDownInScreen) > (logoView.getWidth() / 4);

        if (isOverMaxX || isOverMaxY) {

            // x keeps the finger at the same spot inside the view, and y puts the window top at
            // the finger.
            wmParams.x = (int) (mXInScreen - mXInView);
            wmParams.y = (int) mYInScreen;
            updateViewPosition();

            // offset is 1 at the screen centre and 0 at either edge. Width 1080 gives a centre of
            // 540, so x 270 is 270 away and gives offset 0.5.
            final double mRightLocation = mScreenWidth / 2;
            final double xDistance = Math.abs(wmParams.x - mRightLocation);
            final float offset = (float) ((mRightLocation - xDistance) / mRightLocation);
            dragLogoViewOffset(logoView, isDrag, false, offset);

        } else {
            isDrag = false;
            dragLogoViewOffset(logoView, isDrag, true, 0f);
        }
    }

    private void floatEventUp() {
        // The side of the screen where the finger is lifted picks the edge to snap to.
        if (mXInScreen < mScreenWidth / 2) {
            mHintLocation = LEFT;
        } else {
            mHintLocation = RIGHT;
        }
        // Each frame's animated value becomes the step size and posts updatePositionRunnable,
        // which moves x toward the edge. A new animator is built on every release.
        valueAnimator = ValueAnimator.ofInt(64);
        valueAnimator.setInterpolator(mLinearInterpolator);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mResetLocationValue = (int) animation.getAnimatedValue();
                mHandler.post(updatePositionRunnable);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {


            // Both end paths push the final position and tell the subclass that the view has
            // settled.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (Math.abs(wmParams.x) < 0) {
                    wmParams.x = ScreenUtils.dpToPx(50);
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    wmParams.x = mScreenWidth - ScreenUtils.dpToPx(50);
                }
                updateViewPosition();
                isDrag = false;
                dragLogoViewOffset(logoView, isDrag, true, 0f);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Math.abs(wmParams.x) < 0) {
                    wmParams.x = 0;
                } else if (Math.abs(wmParams.x) > mScreenWidth) {
                    wmParams.x = mScreenWidth - ScreenUtils.dpToPx(50);
                }
                updateViewPosition();
                isDrag = false;
                dragLogoViewOffset(logoView, isDrag, true, 0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }

        // A release within a fifth of the view's width and height from the down point counts as a
        // tap and runs setMyClick. The snap animation starts either way.
        final boolean isOverMaxX = Math.abs(mXInScreen - mXDownInScreen) > (logoView.getWidth() / 5);
        final boolean isOverMaxY = Math.abs(mYInScreen - mYDownInScreen) > (logoView.getHeight() / 5);
        if (isOverMaxX || isOverMaxY) {
            isDrag = false;
        } else {
            setMyClick();
        }
    }

    public ValueAnimator valueAnimator = null;
    public int mResetLocationValue;
    /**
     * Runs on each animation frame and moves the view further toward its edge.
     */
    public Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            isDrag = true;
            checkPosition();
        }
    };

    private void checkPosition() {
        int showX = 0;
        // While x is strictly inside the screen, it steps by mResetLocationValue toward the edge
        // in mHintLocation: x 500, LEFT, step 40 gives 460.
        if (wmParams.x > 0 && wmParams.x < mScreenWidth) {
            if (mHintLocation == LEFT) {
                showX = wmParams.x - mResetLocationValue;
            } else {
                showX = wmParams.x + mResetLocationValue;
            }
            wmParams.x = showX;
            updateViewPosition();

            dragLogoViewOffset(logoView, false, true, 0);

        } else {
            // Once x is at or past an edge, any overshoot beyond the screen width is clamped to
            // it. The animator is then cancelled, which fires onAnimationCancel and then
            // onAnimationEnd to settle the view.
            int x = Math.abs(wmParams.x);
            if (x < 0) {
                wmParams.x = 0;
            } else if (x > mScreenWidth) {
                wmParams.x = mScreenWidth;
            }
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            updateViewPosition();
            isDrag = false;
        }

    }

    /**
     * Clamps y to the range topMargin to buttonHeight and applies the parameters. A failure, such
     * as the view not being attached, is printed and ignored.
     */
    private void updateViewPosition() {
        isDrag = true;
        try {
            if (wmParams.y < topMargin) {
                wmParams.y = topMargin;
            }
            if (wmParams.y > buttonHeight) {
                wmParams.y = buttonHeight;
            }
            wManager.updateViewLayout(logoView, wmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes the whole gesture, so MOVE and UP keep arriving. CANCEL is handled
     * like UP, so an interrupted gesture still snaps and can still count as a tap.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    floatEventDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    floatEventMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    floatEventUp();
                    break;
            }
            return true;
        }
    };

    /**
     * topMargin is 40dp. buttonHeight is the display height minus 120dp when a navigation bar
     * exists, or minus 80dp otherwise; 2340px at 3px per dp gives 1980 or 2100.
     */
    private void initFloatView() {
        topMargin = ScreenUtils.dpToPx(40);
        final int windowHeight = wManager.getDefaultDisplay().getHeight();

        if (UIUtils.isNavigationBarExist((Activity)getContext())) {

            buttonHeight = windowHeight - ScreenUtils.dpToPx(120);
        } else {

            buttonHeight = windowHeight - ScreenUtils.dpToPx(80);
        }

        logoView = getLogoView(LayoutInflater.from(mActivity));
        if (logoView == null) {
            throw new IllegalArgumentException("Must impl GetViewCallback or impl " + getClass().getSimpleName() + "and make getLogoView() not return null !");
        }
        logoView.setOnTouchListener(touchListener);
    }

    /**
     * Runs before initFloatView, while buttonHeight is still 0. show recomputes the y that this
     * produces.
     */
    private void initFloatWindow() {
        wmParams = new WindowManager.LayoutParams();
        wManager = ((Activity)mActivity).getWindowManager();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mScreenWidth = wManager.getDefaultDisplay().getWidth();
        initWeizhi(false);
    }

    /**
     * Recomputes the position with the final limits and adds the view only when it has no parent,
     * so repeated calls do not add it twice. showData runs even when the view was already
     * attached.
     */
    public void show() {
        try {
            initWeizhi(false);
            if (wManager != null && wmParams != null && logoView != null) {
                if (logoView.getParent() == null) {
                    wManager.addView(logoView, wmParams);
                }
            }
            showData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
