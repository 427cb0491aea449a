/*
 * Shows a class screen with two buttons: back closes it, and go-on opens ReadyActivity on top of
 * it, leaving this screen on the stack to return to.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

public class ClassActivity extends BaseActivity
{
	private Button btn_back = null;
	private Button btn_Go_on = null;
	@Override
	public void onCreateMainViews()
	{
		setContentView(R.layout.class_activity);
		
		initComponents();
	}
	
	private void initComponents()
	{
		// Both ids must exist in class_activity, or initCallBack fails on a null button.
		btn_back = findViewById(R.id.btn_back);
		btn_Go_on = findViewById(R.id.btn_go_on_right);
		
		initCallBack();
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
		
		btn_Go_on.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, ReadyActivity.class);	
				startActivity(intent);
			}
		});
	}
}
