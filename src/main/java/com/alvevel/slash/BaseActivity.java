/*
 * Base screen for the app: each subclass gets a title-less portrait window, an entry in the shared
 * activity list, ready context and inflater fields, and helpers for progress dialogs, toasts and
 * 500 ms slide animations. onCreate sets up the window and fields, then calls the subclass's
 * onCreateMainViews to build its views, and onDestroy removes the entry again.
 */
package com.alvevel.slash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

public abstract class BaseActivity extends Activity
{
	protected Context mContext = null;
	protected Activity mActivity = null;
	protected LayoutInflater inflater = null;
	private ProgressDialog progressDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content view is set, which is why this runs
		// before onCreateMainViews calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
		
		ApplicationContext.getInstance().addAct(this);
		
		// Fields are filled before onCreateMainViews so subclass views and adapters can use
		// mContext and inflater.
		initBasicField();
		
		onCreateMainViews();
	}
	
	public void initBasicField()
	{
		mContext = this;
		mActivity = this;
		
		inflater = LayoutInflater.from(this);
	}
	
	public void showProgressDialog()
	{
		showProgressDialog("\ufffd\ufffd\u077c\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd\u053a\ufffd...");
	}
	
	/**
	 * Each call makes a new dialog and replaces the stored reference, so hideProgressDialog only
	 * dismisses the most recent one.
	 */
	public void showProgressDialog(String msg)
	{
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	
	/**
	 * Needs an earlier showProgressDialog call, since the field starts as null.
	 */
	public void hideProgressDialog()
	{
		progressDialog.dismiss();
	}
	
	public void showToast(String message)
	{
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Offsets are fractions of the parent size, so +1.0 starts one full parent width to the right.
	 * Every slide lasts 500 ms, and accelerate chooses an accelerating curve over a linear one.
	 */
	protected Animation slideInFromRightAnimation(boolean accelerate)
    {
    	Animation inFromRight = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);
    	inFromRight.setDuration(500);
    	inFromRight.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	 return inFromRight;
    }
	
	/**
	 * Moves the view one parent width to the right, and fill-after keeps it there once the
	 * animation ends, unlike the slide-in helpers.
	 */
	protected Animation slideOutRightAnimation(boolean accelerate)
    {
    	Animation slideOut =  new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);
    	slideOut.setDuration(500);
    	slideOut.setFillAfter(true);
    	slideOut.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	return slideOut;
    }
    
    protected Animation slideInFromLeftAnimation(boolean accelerate)
    {
    	Animation inFromLeft = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  - 1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);
    	inFromLeft.setDuration(500);
    	inFromLeft.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	return inFromLeft;
    }
    
    /**
     * Left-hand counterpart of slideOutRightAnimation, ending one parent width to the left.
     */
    protected Animation slideOutLeftAnimation(boolean accelerate)
    {
    	Animation slideOut =  new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  - 1.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
    	);
    	slideOut.setDuration(500);
    	slideOut.setFillAfter(true);
    	slideOut.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	return slideOut;
    }
    
    /**
     * Starts one full parent height above and falls into place, with no fill-after since the end
     * state is the normal layout position.
     */
    protected Animation dropDownAnimation(boolean accelerate)
    {
    	Animation dropDown = new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    			Animation.RELATIVE_TO_PARENT,  - 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    	);
    	dropDown.setDuration(500);
    	dropDown.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	return dropDown;
    }

    /**
     * Mirror of dropDownAnimation: rises one parent height upward and stays there through
     * fill-after until the view is hidden or animated again.
     */
    protected Animation hangUpAnimation(boolean accelerate)
    {    	
    	Animation hangUp =  new TranslateAnimation(
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
    			Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   -1.0f
    	);
    	hangUp.setDuration(500);
    	hangUp.setFillAfter(true);
    	hangUp.setInterpolator(accelerate ? new AccelerateInterpolator() : new LinearInterpolator());
    	
    	return hangUp;
    }
	@Override   
    protected void onDestroy() {
		// Unregisters before the superclass teardown so quit_all no longer sees this screen.
		ApplicationContext.getInstance().remove(this);
    	super.onDestroy();
    }
	
	/**
	 * 初始化界面元素
	 */
	public abstract void onCreateMainViews();
}
