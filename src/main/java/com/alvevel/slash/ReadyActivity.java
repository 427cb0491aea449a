/*
 * Walks the user through testing both eyes by starting EyesightTestActivity with a "whichEye"
 * extra and changing the face picture and go-on button from the result that comes back. The field
 * whichEye is the state shared by showEye, which writes it, and the go-on listener, which reads it
 * when it builds the intent. showEye needs the views that initComponents looks up, so it can only
 * run after them.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Readies one eye at a time for EyesightTestActivity, the right eye first. The right eye's
 * RESULT_OK moves on to the left eye, and result 1 (retest chosen on ScoreActivity) zeroes the
 * scores and starts over with the right eye.
 */
public class ReadyActivity extends BaseActivity
{
	private Button btn_back = null;
	private Button btn_go_on_right = null;
	private Button btn_go_on_left = null;
	private ImageView img_photo = null;
	/**
	 * Only showEye writes this, so the intent always names the eye whose picture is showing.
	 */
	private int whichEye = EyesightTestActivity.R_EYE;
	
	@Override
	public void onCreateMainViews()
	{
		setContentView(R.layout.class_activity);
		
		initComponents();
	}
	
	private void initComponents()
	{
		btn_back = findViewById(R.id.btn_back);
		btn_go_on_right = findViewById(R.id.btn_go_on_right);
		btn_go_on_left = findViewById(R.id.btn_go_on_left);
		img_photo = findViewById(R.id.img_photo);
		
		initCallBack();
		// A new screen always begins with the right eye, whatever was tested before.
		showEye(EyesightTestActivity.R_EYE);
	}
	
	/**
	 * Shows the face for this eye and only the go-on button on its side.
	 */
	private void showEye(int eye)
	{
		whichEye = eye;
		boolean right = eye == EyesightTestActivity.R_EYE;
		img_photo.setImageResource(right ? R.drawable.photo_face_down_right_eye : R.drawable.photo_face_down_left_eye);
		btn_go_on_right.setVisibility(right ? View.VISIBLE : View.GONE);
		btn_go_on_left.setVisibility(right ? View.GONE : View.VISIBLE);
	}
	
	private void initCallBack()
	{
		btn_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mActivity.finish();
			}
		});
		
		// One listener serves both buttons: only one is visible at a time, and the eye comes from
		// whichEye, not from which button was clicked.
		View.OnClickListener goOn = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, EyesightTestActivity.class);
				intent.putExtra("whichEye", whichEye);
				startActivityForResult(intent, 1001);
			}
		};
		btn_go_on_right.setOnClickListener(goOn);
		btn_go_on_left.setOnClickListener(goOn);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code is not checked, so results are told apart by resultCode alone;
		// RESULT_CANCELED matches neither branch and leaves the shown eye as it was.
		if(resultCode == RESULT_OK)
		{
			showEye(EyesightTestActivity.L_EYE);
		}else if(resultCode == 1)
		{
			ApplicationContext.getInstance().resetScores();
			showEye(EyesightTestActivity.R_EYE);
		}
	}
}
