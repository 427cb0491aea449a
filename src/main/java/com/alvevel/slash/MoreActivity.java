/*
 * Shows a grid of two app entries, each with an icon and a name, where a tap opens the entry's web
 * address through an ACTION_VIEW intent. Every time the screen resumes it schedules a message that
 * finishes every registered activity three seconds later. The back key does nothing here, so the
 * app closes through that timer.
 */
package com.alvevel.slash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity
{
	/**
	 * ICONS, URLS and APP_NAMES are parallel, so index i of each describes one grid entry and the
	 * three must keep the same length; an empty URL makes that entry do nothing on tap.
	 */
	private static final int[] ICONS = {R.drawable.icon, R.drawable.lgg_icon};
	private static final String[] URLS = {"", "http://apk.imobile.com.cn/detail-apk_id-8429.html"};
	private static final String[] APP_NAMES = {"视力小测试", "神鞭女王"};
	
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Message 0 is the one onResume posts; it closes all screens and clears the scores.
			if(msg.what == 0) ApplicationContext.getInstance().quit_all();
			
		}
	};
	private GridView grid = null;
	
	@Override
	public void onCreateMainViews()
	{
		setContentView(R.layout.more_activity);
		
		initComponents();
		initCallbacks();
	}
	
	private void initComponents()
	{
		grid = findViewById(R.id.grid_more);
	}
	
	private void initCallbacks()
	{
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		
		for (int i = 0; i < ICONS.length; i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("imgId", ICONS[i]);
			map.put("url", URLS[i]);
			map.put("name", APP_NAMES[i]);
			data.add(map);
		}
		grid.setAdapter( new GridAdapter(data));
	}
	
	@Override
    public void onResume()
    {
		super.onResume();
		// Posted on each resume; 3000 ms later the handler above shuts the app.
		mHandler.sendEmptyMessageDelayed(0, 3000);
    }
	
	/**
	 * Left empty so the back key cannot leave this screen.
	 */
	@Override 
	public void onBackPressed()
	{
		
	}
	
	private void download(String url)
	{
		// Skips entries whose URL is empty, as the first one is.
		if(!url.equals(""))
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			 startActivity(intent);
		}
	}
	
	private class GridAdapter extends BaseAdapter
	{
		private List<Map<String, Object>> data = null;

		public GridAdapter(List<Map<String, Object>> data)
		{
			this.data = data;
		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.grid_more_item, null);
				holder.img = convertView.findViewById(R.id.img_grid_more);
				holder.txt = convertView.findViewById(R.id.txt_grid_more);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			int imgResId = (Integer)data.get(position).get("imgId");
			// The bitmap is decoded from the resource again on every bind, including recycled
			// cells.
			Bitmap bm = BitmapFactory.decodeResource(MoreActivity.this.getResources(), imgResId);
			holder.img.setImageBitmap(bm);
			holder.txt.setText(data.get(position).get("name").toString());
			final String url = data.get(position).get("url").toString();
			convertView.setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					download(url);
				}
			});
			return convertView;
		}		
	}
	
	static class ViewHolder
	{
		ImageView img;
		TextView txt;
	}
}
