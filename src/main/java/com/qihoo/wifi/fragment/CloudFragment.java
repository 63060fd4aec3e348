/*
 * Inflates the cloud layout and sets up its header with a fixed title and code, wiring the
 * header's left button to a CloudClickListener that holds this fragment.
 */
package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo.wifi.R;

import unnamed.CloudClickListener;
import unnamed.HeaderUtil;

public class CloudFragment extends Fragment {

	private void initHeader(View rootView) {
		HeaderUtil.init(rootView, "我的网盘", 20483);

		((ImageView) rootView.findViewById(R.id.headerLeftBtn)).setOnClickListener(new CloudClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the root's layout params are not resolved
		// against the container.
		View rootView = inflater.inflate(R.layout.layout_cloud, null);
		initHeader(rootView);
		return rootView;
	}
}
