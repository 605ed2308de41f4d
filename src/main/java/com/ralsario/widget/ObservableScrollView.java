/*
 * Extends ScrollView to report scroll changes and a single end-of-scroll event to a
 * ScrollListener. Touch events feed a GestureDetector whose onScroll decides whether the movement
 * counts as a real scroll. Only then does onScrollChanged notify the listener and start a Handler
 * loop. That loop polls the scroll position until it stops changing, then waits 100ms and fires
 * onScrollEnd if no new scroll began in the meantime.
 */
package com.ralsario.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.ralsario.listener.ScrollListener;
import com.ralsario.util.DebugLog;

@SuppressLint("NewApi")
public class ObservableScrollView extends ScrollView implements GestureDetector.OnGestureListener {
	private GestureDetector mGestureDetector = new GestureDetector(this);
	ScrollListener scrollViewListener = null;
	boolean isScoll;
	boolean isOnScroll;
	/**
	 * Scroll position seen on the previous poll; a poll that finds the same value treats the
	 * scroll as stopped.
	 */
	int lastY = 0;  //手动设置为0
	/**
	 * 滚动最小值
	 */
	private float miniY;


	/**
	 * This constructor leaves miniY at 0, so the threshold test in onScroll passes for every
	 * movement.
	 */
	public ObservableScrollView(Context context, AttributeSet attrs,
	        int defStyle, int defStyleRes) {
	    super(context, attrs, defStyle, defStyleRes);
	    mGestureDetector.setIsLongpressEnabled(false);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,  
	        int defStyle) {  
	    super(context, attrs, defStyle);  
	    ViewConfiguration configuration = ViewConfiguration.get(context);
	    miniY = configuration.getScaledTouchSlop();
	    mGestureDetector.setIsLongpressEnabled(false);
	}  
	  
	public ObservableScrollView(Context context, AttributeSet attrs) {  
	    super(context, attrs);
	    ViewConfiguration configuration = ViewConfiguration.get(context);
	    miniY = configuration.getScaledTouchSlop();
	    mGestureDetector.setIsLongpressEnabled(false);

	}  
	  
	public ObservableScrollView(Context context) {  
	    super(context);
	    mGestureDetector.setIsLongpressEnabled(false);
	    ViewConfiguration configuration = ViewConfiguration.get(context);
	    miniY = configuration.getScaledTouchSlop();
	}
	  

	/**
	 * 手动的一个Id回调
	 */
	int touchEventId = -9983761;

	/**
	 * Set by each onScroll call; while it is false, onScrollChanged neither notifies the listener
	 * nor starts polling.
	 */
	private boolean isValidScroll;
	/**
	 * Created without a Looper, so the handler runs on the thread that constructs the view.
	 * Messages whose what equals touchEventId are position polls; what 1 is the delayed end check.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View scrollView = (View) msg.obj;
			if(msg.what == touchEventId){
				if(lastY == scrollView.getScrollY()){
					//停止
					isOnScroll = false;
					// Clearing every pending message drops the duplicate polls queued by each
					// onScrollChanged, so only one end check is scheduled.
					handler.removeCallbacksAndMessages(null);
					handler.sendMessageDelayed(handler.obtainMessage(1, scrollView), 100);
				}else{
					// The view is still moving, so it polls again after 1ms and records the
					// current position.
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);

					lastY = scrollView.getScrollY();
				}
			}else if(msg.what == 1){

			   // Any scroll change during the 100ms wait sets isOnScroll back to true, which
			   // cancels this end report.
			   if(scrollViewListener!=null && isOnScroll == false){
				   isScoll = false;
					scrollViewListener.onScrollEnd();
				}
			}
				
		}
		
	};
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if(isValidScroll){
		   isOnScroll = true;
		   if(scrollViewListener!=null){
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		 }
		   // Each change queues another poll 5ms later; these polls overlap until the stop branch
		   // clears them.
		   handler.sendMessageDelayed(handler.obtainMessage(touchEventId, this), 5);
		}
		DebugLog.log("momomomomomomomomomomo");
    }
    @Override  
    public boolean onDown(MotionEvent e) {
        return false;  
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		float distance = Math.abs(distanceY);
		// The movement counts when ten times its vertical distance plus 10 exceeds the touch slop.
		// With a slop of 24px, a 1px step gives 20 and fails, while a 2px step gives 30 and
		// passes.
		if(distance * 10 + 10 > miniY){
			isValidScroll = true;
		}else{
			isValidScroll = false;
		}
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override  
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {  
        case MotionEvent.ACTION_MOVE:
	
            break;  
  
        default:  
            break;  
        }  
  
        // The detector sees each event before ScrollView handles it, so isValidScroll is updated
        // before the resulting onScrollChanged.
        mGestureDetector.onTouchEvent(event);  
        return super.onTouchEvent(event);  
    }
	public void setScrollViewListener(ScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

}
