/*
 * Shows the order-management home screen, registers itself in the application's activity list, and
 * sends clicks on its back, search and home views to one listener that tells them apart by each
 * view's Integer tag.
 */
package com.app.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.seven.HomepageAC;
import main.utils.SysApplication;
import com.nortania.yiyi.R;

public class TeamOrderManagementActivity extends Activity implements View.OnClickListener {
    private LinearLayout om_return;
    private Button om_seek;
    private TextView omhomepage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_management_homepage);

        //注册Activity
        SysApplication.getInstance().addActivity(this);

        om_return = (LinearLayout) findViewById(R.id.om_return);//返回
        om_return.setOnClickListener(this);
        // The tags 1, 2 and 3 set here are the values the switch in onClick branches on, so a tag
        // and its case must be changed together.
        om_return.setTag(1);
        om_seek = (Button) findViewById(R.id.om_seek);//查询
        om_seek.setOnClickListener(this);
        om_seek.setTag(2);
        omhomepage = (TextView) findViewById(R.id.omhomepage);//首页
        omhomepage.setOnClickListener(this);
        omhomepage.setTag(3);


    }


    @Override
    public void onClick(View v) {
        // The unboxing cast requires every view wired to this listener to carry an Integer tag; a
        // view with no tag would fail here.
        int tag = (Integer) v.getTag();
        switch (tag){
            case 1:
                finish();
                break;
            case 3:
                // The home screen is started and this one finished, so going back does not return
                // to this screen.
                Intent homepage = new Intent(this,HomepageAC.class);
                startActivity(homepage);
                finish();
                break;
        }
    }

}
