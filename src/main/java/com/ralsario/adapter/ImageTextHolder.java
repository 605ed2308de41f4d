/*
 * Holds one image view and one text view for a row of the invoice adapter.
 */
package com.ralsario.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	ImageView imageView;
	TextView textView;
	final InvoiceAdapter owner;

	ImageTextHolder(InvoiceAdapter owner) {
		this.owner = owner;

	}

}
