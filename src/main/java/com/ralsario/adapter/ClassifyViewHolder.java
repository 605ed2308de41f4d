/*
 * Caches the name text view of one category row for reuse.
 */
package com.ralsario.adapter;

import android.widget.TextView;

class ClassifyViewHolder {
	TextView nameView;
	final ClassifyListAdapter owner;
	ClassifyViewHolder(ClassifyListAdapter owner){
		this.owner=owner;
	}

}
