/*
 * Adapter decorator that forwards every SectionIndexer call to the wrapped sticky-header adapter,
 * so section indexing keeps working through the wrapper.
 */
package com.ralsario.widget;

import android.content.Context;
import android.widget.SectionIndexer;

/**
 * 装饰模式--适配器
 */
class SectionIndexerAdapterWrapper extends AdapterWrapper implements
		SectionIndexer {

	final SectionIndexer mSectionIndexerDelegate;

	SectionIndexerAdapterWrapper(Context context,
			StickyListHeadersAdapter delegate) {
		super(context, delegate);
		// The delegate must also implement SectionIndexer, or this cast throws ClassCastException.
		mSectionIndexerDelegate = (SectionIndexer) delegate;
	}

	@Override
	public int getPositionForSection(int section) {
		return mSectionIndexerDelegate.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return mSectionIndexerDelegate.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return mSectionIndexerDelegate.getSections();
	}
}
