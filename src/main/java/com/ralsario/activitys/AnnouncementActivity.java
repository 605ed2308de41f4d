/*
 * Displays a list of announcements that the caller passes in the intent extra "announcements" as a
 * serializable ArrayList of DSAnnouncement. Each entry becomes a map with "title" and "message"
 * keys for a SimpleAdapter. The close icon and the back key both finish the screen with the same
 * fade transition.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.DSAnnouncement;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnouncementActivity extends RalsaRioBaseActivity implements View.OnClickListener{
	private ArrayList<DSAnnouncement> announcements; 
	
	@Bind(R.id.list) ListView announcementListView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.frame_announcement;
	}
	
	@Override
	public void onClick(View view) {
		if(view.getId()== R.id.close_icon)
		{
			finish();
			// Must be called right after finish so that the fade animations replace the default
			// exit transition.
			overridePendingTransition(R.anim.alphain, R.anim.alphaout);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.close_icon).setOnClickListener(this);
		
		// Unchecked cast. When the extra is absent the list stays empty and the screen shows no
		// rows.
		announcements = (ArrayList<DSAnnouncement>) getIntent().getSerializableExtra("announcements");

		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		if(announcements!=null)
		for(int i=0;i<announcements.size();i++)
		{
			Map<String, Object> listItem = new HashMap<String, Object>();
			DSAnnouncement DSAnnouncement = announcements.get(i);
			listItem.put("title", DSAnnouncement.Title);
			listItem.put("message", DSAnnouncement.Content);
			listItems.add(listItem);
		}
		
		// The key array and the id array are matched by position: "title" fills R.id.title and
		// "message" fills R.id.message in each row.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.frame_announcement_item, new String[] { "title",
						"message" }, new int[] { R.id.title, R.id.message });
		announcementListView.setAdapter(simpleAdapter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.alphain, R.anim.alphaout);
			// Returning true consumes the back key, so the default back handling does not run a
			// second time without the fade.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
