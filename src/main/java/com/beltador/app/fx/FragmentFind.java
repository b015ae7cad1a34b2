package com.beltador.app.fx;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltador.app.Constant;
import com.beltador.app.R;
import com.beltador.app.domain.ReadNumber;
import com.beltador.app.html5.Broker;

import java.util.HashMap;

public class FragmentFind extends Fragment {
	
	private RelativeLayout rlCircle;
	private RelativeLayout rlFormula;
	private RelativeLayout rlMarket;
	private RelativeLayout rlActive;
	private RelativeLayout rlGpbuy;
	private RelativeLayout rlOnce;
	private RelativeLayout rlMaster;
	private RelativeLayout rlTrack;
	
	private TextView unreadActiveLable;
	private TextView unreadDemandLable;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rlCircle = (RelativeLayout) getView().findViewById(R.id.re_circle);
		rlCircle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_CIRCLE, new HashMap<String, String>());
				ReadNumber.demandNumber = 0;
				refreshReadNumber(true);
			}
		});
		
		rlFormula = (RelativeLayout) getView().findViewById(R.id.re_formula);
		rlFormula.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_FORMULA, new HashMap<String, String>());
			}
		});
		
		rlMarket = (RelativeLayout) getView().findViewById(R.id.re_market);
		rlMarket.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_MARKET, new HashMap<String, String>());
			}
		});
		
		rlActive = (RelativeLayout) getView().findViewById(R.id.re_active);
		rlActive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ACTIVE, new HashMap<String, String>());
				ReadNumber.activeNumber = 0;
				refreshReadNumber(true);
			}
		});
		
		rlGpbuy = (RelativeLayout) getView().findViewById(R.id.re_gpbuy);
		rlGpbuy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_GPBUY, new HashMap<String, String>());
			}
		});
		
		rlOnce = (RelativeLayout) getView().findViewById(R.id.re_once);
		rlOnce.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_FLASH, new HashMap<String, String>());
			}
		});
		
		unreadActiveLable = (TextView) getView().findViewById(R.id.unread_active_number);
		unreadDemandLable = (TextView) getView().findViewById(R.id.unread_demand_number);
		initView();
	}	
	
	private void initView(){
		Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fontawesome-webfont.ttf" );  
		TextView iv_circle = (TextView) getView().findViewById(R.id.iv_circle);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_market);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_active);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_formula);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_gpbuy);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_once);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_spot);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_master);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_track);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_loan);  
		iv_circle.setTypeface(font);
		
		refreshReadNumber(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshReadNumber(false);
	}

	private void refreshReadNumber(boolean refreshParent){
		if(ReadNumber.activeNumber > 0){
			unreadActiveLable.setText(String.valueOf(ReadNumber.activeNumber));
			unreadActiveLable.setVisibility(View.VISIBLE);
		} else {
			unreadActiveLable.setVisibility(View.INVISIBLE);
		}
		if(ReadNumber.demandNumber > 0){
			unreadDemandLable.setText(String.valueOf(ReadNumber.demandNumber));
			unreadDemandLable.setVisibility(View.VISIBLE);
		} else {
			unreadDemandLable.setVisibility(View.INVISIBLE);
		}
		if(refreshParent){
			((MainActivity)getActivity()).refreshReadLabel();
		}
	}
	
	
}
