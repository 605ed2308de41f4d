/*
 * Tag chip that shows its text padded with two spaces on each side, with a check view beside it.
 * Tapping the text flips it between selected, with a red outline and checked, and unselected, with
 * a gray outline and unchecked. The starting state comes from the constructor argument, or is
 * false when built from XML.
 */
package com.ralsario.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

public class TagTextView extends LinearLayout implements View.OnClickListener {

	private TextView textview;
	private LinearLayout selectedLay;
	private CheckAnimalView checkAnimalView;
	private CharSequence textString;
	
	private boolean selected = false;
	 
	public TagTextView(Context context,String textString, boolean selected) {
		super(context);
		this.textString=textString;
		this.selected=selected;
		init(context);
	}
	
	/**
	 * XML inflation starts unselected, since no selected attribute is read.
	 */
	public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TagText);
        textString = array.getText(0);
        // Without a first TagText attribute the constructor returns before init, so the view gets
        // no children.
        if (textString == null) {
            array.recycle();
            return;
        }
        array.recycle();
        init(context);
    }
	
	
	private void init(Context context) {
		View view=LayoutInflater.from(context).inflate(R.layout.tagtext, null);
		textview=(TextView) view.findViewById(R.id.textView);
		textview.setText("  "+textString+"  ");
		selectedLay=(LinearLayout)view.findViewById(R.id.lay_selceted);
		checkAnimalView=new CheckAnimalView(context);
		selectedLay.addView(checkAnimalView);
		if(selected){
			checkAnimalView.setChecked(true);
			textview.setBackgroundResource(R.drawable.rec_public_red_line);
		}else{
			checkAnimalView.setChecked(false);
			textview.setBackgroundResource(R.drawable.rec_public_gray_line);
		}
		
		textview.setOnClickListener(this);
		this.addView(view );
	}
 
	public boolean getSelected(){
		return selected;
	}
	public CharSequence getText() {
		return textString;
	}

 
	@Override
	public void onClick(View v) {

		// Taps for which AppUtils.isRapidClick() returns true leave the state unchanged.
		if(!AppUtils.isRapidClick()){
			selected=!selected;
			checkAnimalView.setChecked(selected);
			textview.setBackgroundResource(selected?R.drawable.rec_public_red_line:R.drawable.rec_public_gray_line);
		}
	}
	
	/**
	 * Changes only the value getText returns; the shown text was set once in init.
	 */
	public void settext(String str){
		textString=str;
	}

}
