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

/**
 * 委托
 *
 */
public class FragmentOrder extends Fragment {

	private RelativeLayout rlQTZ;
	private RelativeLayout rlGZZ;
	private RelativeLayout rlHis;
	private RelativeLayout rlEval;
	private RelativeLayout rlBack;
	
	private TextView unreadGZZLable;
	private TextView unreadBackLable;
	private TextView unreadEvalLable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		rlQTZ = (RelativeLayout) getView().findViewById(R.id.re_qtz);
		rlQTZ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ORDER_QTZ, new HashMap<String, String>());
			}
		});
		
		rlGZZ = (RelativeLayout) getView().findViewById(R.id.re_gzz);
		rlGZZ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ORDER_GZZ, new HashMap<String, String>());
				ReadNumber.orderNumberGZZ = 0;
				refreshReadNumber(true);
			}
		});
		
		rlHis = (RelativeLayout) getView().findViewById(R.id.re_his);
		rlHis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ORDER_HIS, new HashMap<String, String>());
			}
		});
		
		rlEval = (RelativeLayout) getView().findViewById(R.id.re_eval);
		rlEval.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ORDER_EVAL, new HashMap<String, String>());
				ReadNumber.orderNumberEval = 0;
				refreshReadNumber(true);
			}
		});
		
		rlBack = (RelativeLayout) getView().findViewById(R.id.re_back);
		rlBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Broker.jsBroker.openPage(getActivity(), Constant.SILIAO_URL_ORDER_BACK, new HashMap<String, String>());
				ReadNumber.orderNumberBack = 0;
				refreshReadNumber(true);
			}
		});
		
		unreadGZZLable = (TextView) getView().findViewById(R.id.unread_gzz_number);
		unreadBackLable = (TextView) getView().findViewById(R.id.unread_back_number);
		unreadEvalLable = (TextView) getView().findViewById(R.id.unread_eval_number);
		initView();
		refreshReadNumber(false);
	}

	private void initView(){
		Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fontawesome-webfont.ttf" );  
		TextView iv_circle = (TextView) getView().findViewById(R.id.iv_gzz);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_qtz);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_eval);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_back);  
		iv_circle.setTypeface(font);
		
		iv_circle = (TextView) getView().findViewById(R.id.iv_his);  
		iv_circle.setTypeface(font);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshReadNumber(false);
	}
	
	private void refreshReadNumber(boolean refreshParent){
		if(ReadNumber.orderNumberGZZ > 0){
			unreadGZZLable.setText(String.valueOf(ReadNumber.orderNumberGZZ));
			unreadGZZLable.setVisibility(View.VISIBLE);
		} else {
			unreadGZZLable.setVisibility(View.INVISIBLE);
		}
		
		if(ReadNumber.orderNumberBack > 0){
			unreadBackLable.setText(String.valueOf(ReadNumber.orderNumberBack));
			unreadBackLable.setVisibility(View.VISIBLE);
		} else {
			unreadBackLable.setVisibility(View.INVISIBLE);
		}
		
		if(ReadNumber.orderNumberEval > 0){
			unreadEvalLable.setText(String.valueOf(ReadNumber.orderNumberEval));
			unreadEvalLable.setVisibility(View.VISIBLE);
		} else {
			unreadEvalLable.setVisibility(View.INVISIBLE);
		}
		if(refreshParent){
			((MainActivity)getActivity()).refreshReadLabel();
		}
	}

}
