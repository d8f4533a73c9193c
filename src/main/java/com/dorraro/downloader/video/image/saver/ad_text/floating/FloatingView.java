/*
 * Runs as a started service that owns three overlay windows, all added in onCreate and removed in
 * onDestroy: the full-screen panel, a bottom strip for the delete target and the draggable bubble.
 * open and close switch the panel window between touchable-focusable and pass-through flags, fade
 * the panel, and post delayed runnables on mHandler to hide the bubble or the panel after the
 * fade. Each of them clears pending runnables first, so a late runnable cannot undo the newer
 * state. onTouch tells bubble taps from drags, and every edit of mEditText reruns
 * Class_FontsGenerator through showStyles.
 */
package com.dorraro.downloader.video.image.saver.ad_text.floating;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.ad_text.Class_FontsGenerator;
import com.dorraro.downloader.video.image.saver.ad_text.adapters.Adapter_Floating;

import app.floating.listeners.CloseAnimationUpdater;
import app.floating.listeners.CloseOnTouchListener;
import app.floating.listeners.HideInactiveButtonRunnable;
import app.floating.listeners.HideRootViewRunnable;
import app.floating.listeners.NoOpTouchListener;

/**
 * The floating bubble drawn over other apps. A tap on the bubble (inactiveButton) opens the panel
 * (rootView), which lists the typed text in every font style to copy; a touch outside the panel
 * closes it. Dragging the bubble shows the delete target (deleteIconHolder); dropping the bubble
 * on it stops the service.
 */
public class FloatingView extends Service implements View.OnTouchListener, TextWatcher {
    /**
     * Start action that also opens the panel at once.
     */
    public static final String ACTION_OPEN = "com.dorraro.downloader.video.image.saver.ad_text.floating.ACTION_OPEN";
    /**
     * Sets the panel fade, the delete target's show animation and the delay before the follow-up
     * runnables, so those run as the fade ends.
     */
    private static final long ANIMATION_MS = 200;

    public WindowManager mWindowManager;
    public ViewGroup rootView;
    public ViewGroup inactiveButton;
    public ViewGroup deleteIconHolder;
    public View mDeleteWindow;
    public View mPanel;
    public EditText mEditText;
    public WindowManager.LayoutParams mRootParams;
    public WindowManager.LayoutParams mButtonParams;
    /**
     * True from open until close. Both methods return early when the flag already has the wanted
     * value, so repeated taps do nothing.
     */
    public boolean isViewOpen;
    /**
     * Offset of the delete target from its resting place; it leans towards a bubble held near it.
     */
    public Point wiggle = new Point();
    /**
     * Set to 120dp in pixels in onCreate, for example 240 px at density 2.
     */
    public int mCloseAnimationDistance;
    public ValueAnimator mCloseAnimator;
    public Adapter_Floating mAdapter;
    public Class_FontsGenerator mGenerator;
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread that owns the
     * overlay views.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Bubble window position and raw finger position at ACTION_DOWN. A drag moves the bubble by
     * the finger's travel from these values.
     */
    private int mStartX, mStartY;
    private float mTouchX, mTouchY;
    /**
     * mMoved tells a drag from a tap, and mOverDelete holds the result of the last followBubble.
     */
    private boolean mMoved, mOverDelete;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mCloseAnimationDistance = dp(120);
        // A service has no activity theme, so the wrapper supplies AppTheme for the attributes the
        // layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme));
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps,
        // and older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        // The panel window fills the screen; while closed it lets every touch and key through.
        rootView = (ViewGroup) inflater.inflate(R.layout.floating_view, null);
        mPanel = rootView.findViewById(R.id.floating_panel);
        mEditText = rootView.findViewById(R.id.floating_edit);
        RecyclerView recyclerView = rootView.findViewById(R.id.floating_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGenerator = new Class_FontsGenerator(this);
        mAdapter = new Adapter_Floating(this);
        recyclerView.setAdapter(mAdapter);
        mEditText.addTextChangedListener(this);
        // Fills the list with the sample before anything is typed.
        showStyles("");
        rootView.setOnTouchListener(new CloseOnTouchListener(this));
        mPanel.setOnTouchListener(NoOpTouchListener.INSTANCE);
        // Hidden until open. Together with the closed flags, the full-screen window then neither
        // shows nor blocks the app below.
        rootView.setVisibility(View.GONE);
        mRootParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                type, closedFlags(), PixelFormat.TRANSLUCENT);
        // Lets the keyboard shrink the window, so the field and the list stay above it while
        // typing.
        mRootParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mWindowManager.addView(rootView, mRootParams);

        // The delete target sits in a strip at the bottom and never takes touches.
        mDeleteWindow = inflater.inflate(R.layout.floating_view_delete, null);
        deleteIconHolder = mDeleteWindow.findViewById(R.id.floating_delete_holder);
        mDeleteWindow.setVisibility(View.GONE);
        // A 160dp strip at the bottom.
        WindowManager.LayoutParams deleteParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160),
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        deleteParams.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mDeleteWindow, deleteParams);

        // The bubble, added last so it stays above the delete target while dragged.
        inactiveButton = (ViewGroup) inflater.inflate(R.layout.floating_view_bubble, null);
        inactiveButton.setOnTouchListener(this);
        // 56dp square and not focusable, so key input keeps going to the app below.
        mButtonParams = new WindowManager.LayoutParams(dp(56), dp(56), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mButtonParams.gravity = Gravity.TOP | Gravity.START;
        mButtonParams.x = 0;
        mButtonParams.y = dp(120);
        mWindowManager.addView(inactiveButton, mButtonParams);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onCreate runs once per service instance, so a plain start only ensures the bubble
        // exists, while every start with ACTION_OPEN also opens the panel.
        if (intent != null && ACTION_OPEN.equals(intent.getAction())) {
            open();
        }
        // If the system kills the service it is not restarted, so the bubble stays gone until
        // something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops pending runnables so none runs against views that are about to be removed.
        mHandler.removeCallbacksAndMessages(null);
        if (mCloseAnimator != null) {
            mCloseAnimator.cancel();
        }
        for (View view : new View[]{rootView, mDeleteWindow, inactiveButton}) {
            // removeView throws for a view that is not attached, hence the check.
            if (view != null && view.isAttachedToWindow()) {
                mWindowManager.removeView(view);
            }
        }
        super.onDestroy();
    }

    private int closedFlags() {
        // Not focusable and not touchable, so keys and touches go to the windows below.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    private int dp(int value) {
        // Converts dp to whole pixels, for example 56dp at density 2.75 gives 154 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the panel, focusable so the keyboard can type into it, and then hides the bubble.
     */
    public void open() {
        if (isViewOpen) {
            return;
        }
        isViewOpen = true;
        // Cancels a pending hide from a close less than ANIMATION_MS ago, which would otherwise
        // hide the panel just reopened.
        mHandler.removeCallbacksAndMessages(null);
        // Clearing all flags makes the window touchable and focusable, which the EditText needs to
        // receive the keyboard.
        mRootParams.flags = 0;
        mWindowManager.updateViewLayout(rootView, mRootParams);
        rootView.setVisibility(View.VISIBLE);
        // Starting from 0 makes the fade always run in full, even if a close fade was halfway
        // done.
        mPanel.setAlpha(0f);
        mPanel.animate().alpha(1f).setDuration(ANIMATION_MS).start();
        mHandler.postDelayed(new HideInactiveButtonRunnable(this), ANIMATION_MS);
    }

    /**
     * Fades the panel out, gives touches and keys back to the app below and shows the bubble.
     */
    public void close() {
        if (!isViewOpen) {
            return;
        }
        isViewOpen = false;
        // Cancels the pending bubble hide from an open still fading in, so the bubble shown next
        // is not hidden again.
        mHandler.removeCallbacksAndMessages(null);
        mRootParams.flags = closedFlags();
        mWindowManager.updateViewLayout(rootView, mRootParams);
        inactiveButton.setVisibility(View.VISIBLE);
        mPanel.animate().alpha(0f).setDuration(ANIMATION_MS).start();
        mHandler.postDelayed(new HideRootViewRunnable(this), ANIMATION_MS);
    }

    private void showStyles(String text) {
        // Empty input shows a sample, so the list is never blank.
        mAdapter.setData(mGenerator.generate(text.isEmpty() ? "Fancy Text" : text));
    }

    private void showDelete() {
        wiggle.set(0, 0);
        mDeleteWindow.setVisibility(View.VISIBLE);
        // A new animator is made for each drag and kept in mCloseAnimator, so hideDelete and
        // followBubble can cancel or check it.
        mCloseAnimator = ValueAnimator.ofFloat(0f, 1f);
        mCloseAnimator.setDuration(ANIMATION_MS);
        mCloseAnimator.addUpdateListener(new CloseAnimationUpdater(this));
        mCloseAnimator.start();
    }

    private void hideDelete() {
        if (mCloseAnimator != null) {
            // Cancelled first, so a running show animation cannot move the target after it is
            // hidden.
            mCloseAnimator.cancel();
        }
        mDeleteWindow.setVisibility(View.GONE);
    }

    /**
     * Within 80dp of the delete target the bubble counts as over it, and the target leans a
     * quarter of the way towards the bubble.
     */
    private void followBubble() {
        int[] bubble = new int[2];
        int[] target = new int[2];
        inactiveButton.getLocationOnScreen(bubble);
        deleteIconHolder.getLocationOnScreen(target);
        // The target's current translation is taken back out, so distance is measured from its
        // resting place and the lean does not feed back into itself.
        float dx = bubble[0] + inactiveButton.getWidth() / 2f
                - (target[0] - deleteIconHolder.getTranslationX() + deleteIconHolder.getWidth() / 2f);
        float dy = bubble[1] + inactiveButton.getHeight() / 2f
                - (target[1] - deleteIconHolder.getTranslationY() + deleteIconHolder.getHeight() / 2f);
        // At density 2 the radius is 160 px. For example, dx 100 and dy -40 give about 108 px,
        // which counts as over the target, so wiggle becomes (25, -10).
        mOverDelete = Math.hypot(dx, dy) < dp(80);
        if (mOverDelete) {
            wiggle.set(Math.round(dx / 4), Math.round(dy / 4));
        } else {
            wiggle.set(0, 0);
        }
        // While the show animation runs, the translation is not set here, but wiggle is still
        // stored.
        if (mCloseAnimator == null || !mCloseAnimator.isRunning()) {
            deleteIconHolder.setTranslationX(wiggle.x);
            deleteIconHolder.setTranslationY(wiggle.y);
        }
    }

    /**
     * Bubble touches: a tap opens the panel, a drag moves the bubble, a drop on the delete target
     * stops the service.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the bubble window moves under the
                // finger, which would shift coordinates relative to the view.
                mStartX = mButtonParams.x;
                mStartY = mButtonParams.y;
                mTouchX = event.getRawX();
                mTouchY = event.getRawY();
                mMoved = false;
                mOverDelete = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mTouchX;
                float dy = event.getRawY() - mTouchY;
                // Movement up to 8dp still counts as a tap, so a slight shake opens the panel
                // instead of dragging. Past that, the delete target is shown once per gesture.
                if (!mMoved && Math.hypot(dx, dy) > dp(8)) {
                    mMoved = true;
                    showDelete();
                }
                if (mMoved) {
                    mButtonParams.x = mStartX + Math.round(dx);
                    mButtonParams.y = mStartY + Math.round(dy);
                    mWindowManager.updateViewLayout(inactiveButton, mButtonParams);
                    // Runs after the window has moved, so mOverDelete matches the drop point when
                    // ACTION_UP arrives.
                    followBubble();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the threshold is a tap. A drag dropped away from the
                // target only hides the target and leaves the bubble where it was dropped.
                if (!mMoved) {
                    open();
                } else if (mOverDelete) {
                    // Stopping the service leads to onDestroy, which removes all three windows.
                    stopSelf();
                } else {
                    hideDelete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither opens nor deletes anything, and the bubble stays
                // where it was dragged.
                hideDelete();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit regenerates all styles from the whole field, so the list always matches the
        // current text.
        showStyles(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
