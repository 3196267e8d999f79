package com.example.account_book.autoBill;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.account_book.R;

/**
 * Compound view that shows and flips the boolean "flutter.auto_record_open" in
 * FlutterSharedPreferences, the switch FService's notification shows.
 */
public class FsNotificationView extends LinearLayout{



    public FsNotificationView(Context context) {
        super(context);
        initView();

    }

    public  FsNotificationView(Context context, AttributeSet attrs){
        super(context,attrs);
        initView();
    }

    public  FsNotificationView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initView();
    }


    /**
     * All three constructors end here, so the layout and listener are set up however the view is
     * inflated.
     */
    void initView(){


        LayoutInflater.from(getContext()).inflate(R.layout.fs_notifaction,this);

        initData();

        // Tapping anywhere on the view inverts the stored flag, commits it synchronously, then
        // redraws, so the texts always match what was just written.
        setOnClickListener((view)->{
            // toggle the stored flag and refresh the texts
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("FlutterSharedPreferences",Context.MODE_PRIVATE);
            boolean open = sharedPreferences.getBoolean("flutter.auto_record_open",false);
            sharedPreferences.edit().putBoolean("flutter.auto_record_open",!open).commit();
            initData();
        });


    }

    /**
     * A missing key reads as false. The "paused" texts show while the flag is false, as in
     * FService's notification.
     */
    void initData(){
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("FlutterSharedPreferences",Context.MODE_PRIVATE);
        boolean open = sharedPreferences.getBoolean("flutter.auto_record_open",false);
       TextView title=findViewById(R.id.title);
        TextView desc=findViewById(R.id.desc);
        if(open){
            desc.setText("点击暂停");
            title.setText("自动记账运行中");
        }else {
            desc.setText("点击启动");
            title.setText("自动记账已经暂停");
        }

    }
}
