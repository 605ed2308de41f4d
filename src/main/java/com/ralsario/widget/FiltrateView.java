/*
 * Builds a three-tab filter bar (classify, sort, filter) whose tabs open a dropdown panel with a
 * first-level list and, for tab 0, a second-level list. setFilterLists supplies one FilterLists
 * entry per tab, and Collection holds each tab's selected TypeID and SubTypeID. A tab click sets
 * Flag, then showPop fills both adapters through initFiltrateData, sizes the panel and animates it
 * open with show. An item click reports the choice to mFiltrateRestaurant, records a statistics
 * event through collect and closes the panel through dismiss. isAnimatoring blocks clicks during
 * animations, and oldFlag lets a second tap on the open tab close it.
 */
package com.ralsario.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.adapter.FiltrateAdapter;
import com.ralsario.adapter.FiltrateSubItemAdapter;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.ValueChangeCallback;
import com.ralsario.models.FilterLists;
import com.ralsario.models.Filtrate;
import com.ralsario.models.Profile;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiltrateView extends LinearLayout implements View.OnClickListener{
	private Activity mContext;
	private LinearLayout lin_classify, lin_sort, lin_favorable;
	TextView tv_classify, tv_sort, tv_favorable;//分类，排序，筛选
	LinearLayout ll_content_list_view;
	View lay_back;
	private ListView lv_left, lv_right;//相当于一级，二级列表
	FiltrateAdapter leftAdapter;
	FiltrateSubItemAdapter rightAdapter;
	private final int FLAG_CLASSIFY = 0;//分类
	private final int FLAG_SORT = 1;//排序
	private final int FLAG_FAVORABLE = 2;//筛选
	/**
	 * Index of the tab being shown, also used as the index into filtrates and Collection.
	 */
	int Flag;//点击是分类，排序还是筛选
	/**
	 * Tab passed to the last show(); dismiss sets it to -1 so the next tap on any tab opens
	 * instead of closing.
	 */
	private int oldFlag;
    private boolean isShow;//是否展开

    /**
     * Set true when a show or dismiss animation starts and cleared on its final alpha frame;
     * onClick ignores taps while it is true.
     */
    public boolean isAnimatoring;// 正在播放动画
    
    ValueChangeCallback mFiltrateRestaurant;//传递点击事件 相当于 接口
    
	private long durationTime = 300;//动画持续时间
	ArrayList<FilterLists> filtrates;//整体数据
	/**
	 * One map per tab with keys "TypeID" and "SubTypeID"; a TypeID of 0 means nothing is chosen,
	 * so setSelected shows the default label. setSelected reads indexes 0 to 2, so the list needs
	 * at least three maps.
	 */
	ArrayList<Map<String, Integer>> Collection;//当前选中的筛选值

	/**
	 * Each constructor stores the activity and the selection list before initView builds the
	 * layout.
	 */
	public FiltrateView(Activity context, AttributeSet attrs, int defStyle,
			ArrayList<Map<String, Integer>> collection) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.Collection = collection;
		initView(attrs);
	}

	public FiltrateView(Activity context, AttributeSet attrs,
			ArrayList<Map<String, Integer>> collection) {
		super(context, attrs);
		this.mContext = context;
		this.Collection = collection;
		initView(attrs);
	}

	public FiltrateView(Activity context, ArrayList<Map<String, Integer>> collection) {
		super(context);
		this.mContext = context;
		this.Collection = collection;
		initView(null);
	}

	/**
	 * 填充当前选项的列表数据并展开
	 */
	private void initFiltrateData() {
		// With no filter lists loaded, nothing opens and isShow keeps its value.
		if (filtrates.size() == 0) {
			return;
		}
		// On tab 0 with no chosen type, the first item's TypeID is passed as the highlight, so the
		// first category is preselected; other tabs pass the stored TypeID.
		leftAdapter.setData(Flag, filtrates.size() > Flag ? filtrates.get(Flag).Items : null,
				Collection.get(Flag).get("TypeID") == 0 && Flag == 0
						? filtrates.get(Flag).Items.get(0).TypeID : Collection.get(Flag).get("TypeID"));
		leftAdapter.notifyDataSetChanged();
		// Looks for the item whose TypeID matches the stored one and falls back to 0 when none
		// matches. For example, a stored TypeID of 0 on tab 0 makes the right list show the first
		// item's sub-items.
		int selected = 0;
		for (int i = 0; i < filtrates.get(Flag).Items.size(); i++) {
			if (Collection.get(Flag).get("TypeID") == filtrates.get(Flag).Items.get(i).TypeID) {
				selected = i;
			}
		}
		rightAdapter.setItems(filtrates.get(Flag).Items.get(selected).SubItems,
				Collection.get(Flag), selected);
		rightAdapter.notifyDataSetChanged();
		// Sizes the panel from the left list before show, which slides it in by an amount based on
		// the item count.
		setListViewHeightBasedOnChildren(lv_left);
		show(filtrates.size() > Flag ? filtrates.get(Flag).Items.size() : 0);
	}

	/**
	 * 初始化控件，布局
	 */
	private void initView(AttributeSet attrs) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		// Inflates with a null root, so the layout parameters on the next lines must be set by
		// hand.
		View convertView = mLayoutInflater.inflate(R.layout.frame_restaurant_list_filter, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		convertView.setLayoutParams(lp);
		
		lin_classify = (LinearLayout) convertView.findViewById(R.id.lin_classify);
		lin_classify.setOnClickListener(this);
		lin_sort = (LinearLayout) convertView.findViewById(R.id.lin_sort);
		lin_sort.setOnClickListener(this);
		lin_favorable = (LinearLayout) convertView.findViewById(R.id.lin_favorable);
		lin_favorable.setOnClickListener(this);
		
		tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
		tv_sort = (TextView) convertView.findViewById(R.id.tv_sort);
		tv_favorable = (TextView) convertView.findViewById(R.id.tv_favorable);
		
		ll_content_list_view = (LinearLayout) convertView.findViewById(R.id.ll_content_list_view);
		lv_left = (ListView) convertView.findViewById(R.id.lv_left);
		lv_right = (ListView) convertView.findViewById(R.id.lv_right);
		lay_back = convertView.findViewById(R.id.lay_back);
		lay_back.setOnClickListener(this);
		// The panel and the dimmed backdrop start hidden. The panel's own click has no case in
		// onClick, so a tap on its body does nothing.
		ll_content_list_view.setVisibility(View.GONE);
		ll_content_list_view.setOnClickListener(this);
		lay_back.setVisibility(View.GONE);
		filtrates = new ArrayList<FilterLists>();
		leftAdapter = new FiltrateAdapter(mContext, new MOnItemClickListener() {
			@Override
			public void MonItemClick(int postion, int ids) {
				// On tab 0, an item with more than two sub-items acts as a group: tapping it only
				// re-highlights it and swaps the right list, and reports nothing. Any other item
				// is a final choice.
				if (Flag == 0 && filtrates.get(Flag).Items.get(postion).SubItems != null
						&& filtrates.get(Flag).Items.get(postion).SubItems.size() > 2) {
					leftAdapter.setData(Flag, filtrates.get(Flag).Items,
							filtrates.get(Flag).Items.get(postion).TypeID);
					leftAdapter.notifyDataSetChanged();
					rightAdapter.setItems(	filtrates.get(Flag).Items.get(postion).SubItems,
							Collection.get(Flag), postion);
					rightAdapter.notifyDataSetChanged();
				} else {
					// Reports the tab, the item's TypeID and the adapter's second argument. The
					// label set below is replaced again when dismiss calls setSelected, which
					// rebuilds all labels from Collection.
					mFiltrateRestaurant.onValuesChanged(Flag,
							filtrates.get(Flag).Items.get(postion).TypeID, ids);

					switch (Flag) {
					case 0:
						tv_classify.setText(filtrates.get(Flag).Items.get(postion).Name);
						break;
					case 1:
						tv_sort.setText(filtrates.get(Flag).Items.get(postion).Name);
						break;
					case 2:
						tv_favorable.setText(filtrates.get(Flag).Items.get(postion).Name);
						break;
					default:
						break;
					}
					collect(filtrates.get(Flag).Title);
					dismiss(false);
				}
			}
		});
		lv_left.setAdapter(leftAdapter);

		rightAdapter = new FiltrateSubItemAdapter(mContext,new MOnItemClickListener() {
			@Override
			public void MonItemClick(int position, int subPosition) {
				// Only the classify tab makes lv_right visible, so a sub-item pick always reports
				// under that tab with the parent TypeID and the SubTypeID, and relabels
				// tv_classify.
				mFiltrateRestaurant
						.onValuesChanged(
								Flag,
								filtrates.get(Flag).Items.get(position).TypeID,
								filtrates.get(Flag).Items.get(position).SubItems
										.get(subPosition).SubTypeID);
				tv_classify
						.setText(filtrates.get(Flag).Items.get(position).SubItems
								.get(subPosition).SubName);
				collect(filtrates.get(Flag).Title);
				dismiss(false);
			}
		});
		lv_right.setAdapter(rightAdapter);
		this.addView(convertView);

	}

	/**
	 * 设置popwindow的文字和颜色
	 * 
	 * @param bShow
	 * @param textView
	 */
	private void setSelected(boolean bShow, TextView textView) {
		// When bShow is false, every label is rebuilt from Collection: the default text in dark
		// when TypeID is 0, otherwise the chosen name in red, each with a down arrow. When it is
		// true, only the given tab turns red with an up arrow.
		if (!bShow) {
			if (Collection.get(0).get("TypeID") == 0) {
				tv_classify.setText(getResources().getString(R.string.label_classify));
				tv_classify.setTextColor(getResources().getColor(R.color.font_public_dark));
			}
			else {
				tv_classify.setText(getFiltrateName(0, filtrates, Collection));
				tv_classify.setTextColor(getResources().getColor(R.color.color_public_red));
			}

			if (Collection.get(1).get("TypeID") == 0) {
				tv_sort.setText(getResources().getString(R.string.label_sort));
				tv_sort.setTextColor(getResources().getColor(R.color.font_public_dark));
			}
			else {
				tv_sort.setText(getFiltrateName(1, filtrates, Collection));
				tv_sort.setTextColor(getResources().getColor(R.color.color_public_red));
			}

			if (Collection.get(2).get("TypeID") == 0) {
				tv_favorable.setText(getResources().getString(R.string.label_filtrate));
				tv_favorable.setTextColor(getResources().getColor(R.color.font_public_dark));
			}
			else {
				tv_favorable.setText(getFiltrateName(2, filtrates, Collection));
				tv_favorable.setTextColor(getResources().getColor(R.color.color_public_red));
			}
			tv_classify.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.filter_down,0);
			tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.filter_down,0);
			tv_favorable.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.filter_down,0);
		} else {
			if (textView != null) {
				textView.setTextColor(getResources().getColor(R.color.color_public_red));
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.filter_up, 0);
			}
		}
	}

	/**
	 * 展开pop
	 * 
	 * @param tv_text
	 */
	private void showPop(TextView tv_text) {
		// Resets all tabs first so that only the newly opened tab ends up highlighted.
		setSelected(false, null);
		// Closes when the backdrop is visible and the same tab was last shown; otherwise it
		// refills the data for the new Flag.
		if (lay_back.getVisibility() == View.VISIBLE && Flag == oldFlag)//  再次点击同一项时收起
			dismiss(true);
		else {
			initFiltrateData();
			setSelected(true, tv_text);
		}
	}

	/**
	 * 数据统计
	 */
	public void collect(String str) {
		// Builds the event fields in a fixed order: device ID, app version, page code, the tab
		// title and the mobile number, with an empty string when there is no profile. It then
		// records them with the current GPS longitude and latitude.
		Profile profile = AppUtils.getProfile();
		List<String> list = new ArrayList<String>();
		list.add(DeviceInfo.getDeviceId(mContext));// 0设备ID
		list.add(AppUtils.getAppVersionInfo());// 1软件版本号
		list.add(PageCodes.PAGE_CODE);// 2分页编码,代表具体某个页面的功能
		list.add(str);
		
		list.add(profile != null && profile.PersonalInformation != null ? profile.PersonalInformation.Mobile : "");
		Collect.sharedInstance().recordEvent("f-65", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), list);
	}

	/**
	 * 收起
	 * 
	 * @param flag  true 带动画收起
	 */
	 public void dismiss(boolean flag) {
        // The state is cleared before any animation, so a tab tapped right afterwards reopens the
        // panel.
        this.isShow = false;
        this.oldFlag = -1;
        setSelected(false, null);//恢复标签文字和颜色
        if (!flag) {
            lay_back.setVisibility(View.GONE);
            ll_content_list_view.setVisibility(View.GONE);
        } else // 出现关闭动画
        {
        	isAnimatoring = true;
    		// Slides the panel up by its own height while the backdrop fades out. Both views are
    		// hidden only when the fade reaches alpha 0.
    		ObjectAnimator animator = ObjectAnimator.ofFloat(ll_content_list_view, "translationY", new float[]{0.0F,-ll_content_list_view.getHeight()}).setDuration(durationTime);
    		animator.start();
    		animator = ObjectAnimator.ofFloat(lay_back, "alpha", new float[]{1.0F,0.0F}).setDuration(durationTime);
    		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
    			@Override
    			public void onAnimationUpdate(ValueAnimator arg0) {
					float alpha = (Float) arg0.getAnimatedValue();
					if (alpha <= 0) {
						isAnimatoring = false;
        	            lay_back.setVisibility(View.GONE);
        	            ll_content_list_view.setVisibility(View.GONE);
					}	
				}
			});
			animator.start();
 		}		
    }
	 
	/**
	 * 获取分类的名字
	 * 
	 * @param index
	 * @return
	 */
	public String getFiltrateName(int index,ArrayList<FilterLists> filterLists,ArrayList<Map<String, Integer>> resultList) {
		// Returns the Name of the item matching the stored TypeID. On tab 0, a group item with a
		// nonzero SubTypeID returns the matching sub-item's SubName instead, and the search goes
		// on if no sub-item matches. It returns "" when nothing matches.
		ArrayList<Filtrate> lists = filterLists.get(index).Items;
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).TypeID == resultList.get(index).get("TypeID")) {
				if (index == 0 && lists.get(i).SubItems != null && lists.get(i).SubItems.size() > 2
						&& resultList.get(index).get("SubTypeID") != 0) {
					for (int j = 0; j < lists.get(i).SubItems.size(); j++) {
						if (lists.get(i).SubItems.get(j).SubTypeID == resultList.get(index).get("SubTypeID")) {
							return lists.get(i).SubItems.get(j).SubName;
						}
					}
				} else
					return lists.get(i).Name;
			}
		}
		return "";
	}
	 
	/**
	 * 是否展开
	 * 
	 * @return
	 */
	public boolean isShowing() {
		return isShow;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		if (isAnimatoring) {//正在播放动画不替换数据
			return;
		}
		// Flag is set before showPop because initFiltrateData, setListViewHeightBasedOnChildren
		// and show all read it.
		switch (v.getId()) {
		case R.id.lin_classify:
			Flag = FLAG_CLASSIFY;
			lv_right.setVisibility(View.VISIBLE);
			showPop(tv_classify);
			break;
		case R.id.lin_sort:
			Flag = FLAG_SORT;
			lv_right.setVisibility(View.GONE);
			showPop(tv_sort);
			break;
		case R.id.lin_favorable:
			Flag = FLAG_FAVORABLE;
			lv_right.setVisibility(View.GONE);
			showPop(tv_favorable);
			break;
		case R.id.lay_back:
			dismiss(true);
			break;
		}
	}

	/**
	 * 设置pop2的默认值
	 * 
	 * @param collection
	 * 默认
	 */
	public void setCollection(ArrayList<Map<String, Integer>> collection) {
		// Replaces the selections and relabels the tabs at once. Any nonzero TypeID requires the
		// filter lists to be loaded already, since getFiltrateName indexes into them.
		Collection = collection;
		setSelected(false, null);
	}

	/**
	 * Copies the given lists into the existing list, and null just empties it. An open panel is
	 * not refilled until the next tab tap.
	 */
	public void setFilterLists(ArrayList<FilterLists> filterLists) {
		filtrates.clear();
		if (filterLists != null)
			filtrates.addAll(filterLists);
	}

	public void setFiltrateRestaurant(ValueChangeCallback filtrateRestaurant) {
		this.mFiltrateRestaurant = filtrateRestaurant;
	}

	/**
	 * 动态listview高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;//  总高度
		View listItem = listAdapter.getView(0, null, listView);
		listItem.measure(0, 0); // 计算第一个子项View 的宽高
		int length = listItem.getMeasuredHeight();

		length = length * (listAdapter.getCount() < 7 && Flag!=FLAG_CLASSIFY ? listAdapter.getCount() : 7);

		ViewGroup.LayoutParams params = ll_content_list_view.getLayoutParams();
		int height = listView.getDividerHeight();
		totalHeight = height 
				* (listAdapter.getCount() >= 7 ? (7 - 1) : (listAdapter.getCount() - 1));
		totalHeight += length;
		params.height = totalHeight;
		ll_content_list_view.setLayoutParams(params);
	}

	/**
	 * The left adapter passes a position and an id; the right adapter passes the parent position
	 * and the sub-item position.
	 */
	public static  interface MOnItemClickListener{
		public void MonItemClick(int position,int SubPosition);
	}

	/**
	 * Opens a tab through onClick, so the animation guard and the tap-again-to-close rule both
	 * apply; values other than 0 to 2 are ignored.
	 */
	public void setSelection(int flag) {
		switch (flag) {
		case 0:
			onClick(lin_classify);
			break;
		case 1:
			onClick(lin_sort);
			break;
		case 2:
			onClick(lin_favorable);
			break;
		default:
			break;
		}
	}

	// 控件显示动画
	public void show(int postionCount) {
		// Records the shown tab for showPop's toggle check. The animation runs only when the panel
		// is closed, so switching tabs while it is open just swaps the content.
		this.oldFlag = this.Flag;
		if (!isShow)//没有展开
        {
			isAnimatoring = true;
            ll_content_list_view.setVisibility(View.VISIBLE);
            lay_back.setVisibility(View.VISIBLE);
    		// The panel starts above its place by the item count times 40dp, for example 5 items
    		// start it 200dp higher, then slides to 0 while the backdrop fades in.
    		ObjectAnimator animator  = ObjectAnimator.ofFloat(ll_content_list_view, "translationY", new float[]{-(postionCount*DisplayUtils.dpToPx(40.0F)),0.0F}).setDuration(durationTime);
    		animator.start();
    		animator = ObjectAnimator.ofFloat(lay_back, "alpha", new float[]{0.0F,1.0F}).setDuration(durationTime);
    		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
    			@Override
    			public void onAnimationUpdate(ValueAnimator arg0) {
					float alpha = (Float) arg0.getAnimatedValue();
					if (alpha >= 1.0) {
						isAnimatoring = false;
	                    lay_back.setVisibility(View.VISIBLE);
	                    ll_content_list_view.setVisibility(View.VISIBLE);	
					}	
				}
			});
			animator.start();
        }
		isShow = true;
	}

}
