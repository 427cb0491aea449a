/*
 * Shows the help layout with one go-on button that opens ClassActivity on top of this screen,
 * which stays on the stack.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

public class HelpActivity extends BaseActivity
{
	@Override
	public void onCreateMainViews()
	{
		setContentView(R.layout.help_activity);
		Button btn_go_on = findViewById(R.id.btn_go_on);
		btn_go_on.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, ClassActivity.class);	
				startActivity(intent);
			}
		});
		
	}
}
