/*
 * Shows a search form for shipping bills and keeps the two radio-group choices as string codes in
 * payStatus and billofStatus. onCreateView calls init, which inflates the layout and looks up the
 * radio groups and text fields. onResume then attaches the radio listeners, so it relies on init
 * having set those fields first. On each change, a listener re-reads the group's checked id and
 * stores the matching code.
 */
package com.app.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

/**查询出货单
 */
public class CheckDiamondShippingFragment extends Fragment implements  View.OnClickListener{



    /**
     * Both start at "-1", the same code the first button of each group maps to, so before any
     * change they read as that first choice.
     */
    public String payStatus="-1",billofStatus="-1";//申请付款状态，单据状态
    private RadioGroup rg_rb1,rg_rb2;
    private EditTextWithDel et_billsn,et_certsn;
    String billsn="";

    public CheckDiamondShippingFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v=init(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume sets a new listener, which replaces the one set on the previous resume, so
        // there is never more than one per group.
        rg_rb1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn1();
            }
        });
        rg_rb2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioBtn2();
            }
        });
    }
    /**
     * Maps the first group's checked id to a payment code: rb0 gives "-1", rb1 "0", rb3 "1", rb4
     * "2". Any other id, including -1 when nothing is checked, leaves payStatus unchanged.
     */
    private void selectRadioBtn1(){
        switch (rg_rb1.getCheckedRadioButtonId()) {
            case R.id.RG_cso1_rb0:
                payStatus="-1";
                break;
            case R.id.RG_cso1_rb1:
                payStatus="0";
                break;
            case R.id.RG_cso1_rb3:
                payStatus="1";
                break;
            case R.id.RG_cso1_rb4:
                payStatus="2";
                break;

            default:
                break;
        }
    }

    /**
     * Works like the first group but has no "0" code: rb0 gives "-1", rb1 "1", rb2 "2". Any other
     * id leaves billofStatus as it was.
     */
    private void selectRadioBtn2(){
        switch (rg_rb2.getCheckedRadioButtonId()) {
            case R.id.RG_cso2_rb0:
                billofStatus="-1";
                break;
            case R.id.RG_cso2_rb1:
                billofStatus="1";
                break;
            case R.id.RG_cso2_rb2:
                billofStatus="2";
                break;
            default:
                break;
        }
    }

    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState){
        // Passing false inflates the layout without adding it to container, because the fragment's
        // own view is returned to the fragment manager instead.
        View v=inflater.inflate(R.layout.check_shipping_order, container, false);
        // The casts assume the layout declares these ids with these view types, otherwise a
        // ClassCastException is thrown.
        rg_rb1=(RadioGroup)v.findViewById(R.id.RG_cso1);
        rg_rb2=(RadioGroup)v.findViewById(R.id.RG_cso2);
        et_billsn=(EditTextWithDel)v.findViewById(R.id.et_cso_billsn);
        et_certsn=(EditTextWithDel)v.findViewById(R.id.et_cso_certsn);
        return v;
    }

    @Override
    public void onClick(View view) {
    }
}
