package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SelectButton extends CheckBox {


	public SelectButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public SelectButton(Context context, AttributeSet attrs) {
		// Passing 0 drops the theme's checkboxStyle that CheckBox's two-argument constructor would
		// apply.
		this(context, attrs, 0);
	
	}

	public SelectButton(Context context) {
		this(context, null);
	
	}

}
