/*
 * A fragment that inflates the client_homepage layout as its view, without attaching it to the
 * container, and adds nothing else.
 */
package com.app.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortania.yiyi.R;

public class ColouredDiamond extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.client_homepage, container, false);
	}

}
