package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SelectButton extends CheckBox {


	public SelectButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public SelectButton(Context context, AttributeSet attrs) {
		// Passing checkboxStyle keeps the theme's style that CheckBox's two-argument constructor would
		// apply.
		this(context, attrs, android.R.attr.checkboxStyle);
	
	}

	public SelectButton(Context context) {
		this(context, null);
	
	}

}
