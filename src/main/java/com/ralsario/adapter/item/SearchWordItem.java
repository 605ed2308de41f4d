/*
 * Draws one search suggestion row. It picks the icon from the suggestion's Type and shows
 * SuggestWord as HTML-formatted text.
 */
package com.ralsario.adapter.item;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.models.Suggest;
import com.daojiagyttddrdesjgyh.R;

public class SearchWordItem extends BaseAdapterItem<Suggest>{

	@Bind(R.id.img_suggesticon)
	 ImageView imgSuggesticon;
	 @Bind(R.id.tv_word)
	 TextView tvWord;

		@Override
		protected int getLayoutId() {
			return R.layout.searchword_item;
		}

		@Override
		public void onBindView(Suggest item, int position) {
			// Only "shop" and "word" set an icon; any other Type leaves the image the view already
			// had.
			if (TextUtils.equals(item.Type, "shop")) {
				imgSuggesticon.setImageResource(R.drawable.suggest_icon_restaurant);
			}else if (TextUtils.equals(item.Type, "word")) {
				imgSuggesticon.setImageResource(R.drawable.suggest_icon_word);
				
			}
			// HTML markup in SuggestWord is rendered as styled text, not shown literally.
			tvWord.setText(Html.fromHtml (item.SuggestWord));
		}

	
	
}
