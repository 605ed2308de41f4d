package com.ralsario.adapter;

import android.view.View;

/**
 * 适配器Holder对象点击监听接口</br></br>
 * 
 */
public interface ItemClickListener {

	/**
	 * 点击Holder对象时调用</br></br>
	 * @param v
	 * @param position
	 */
	void onItemClick(View v, int position);
}
