/*
 * Enumerates five share targets, each with a drawable and a display title chosen by its numeric
 * id. sharePlatformList returns them in declaration order. getResId and getTitle switch on id,
 * which as declared matches each constant's ordinal.
 */
package com.sohu.pumpkin.model.view;

import com.sohu.pumpkin.R;

import java.util.ArrayList;
import java.util.List;

public enum SharePlatformModel {
    WECHAT(0),FRIENDS_CIRCLE(1),SINA_WEIBO(2),QQ(3),SMS(4);

    /**
     * Keys the switches in getResId and getTitle, so a new constant needs matching cases in both.
     */
    private int id;

    SharePlatformModel(int id){
        this.id = id;
    }

    public static List<SharePlatformModel> sharePlatformList(){
        List<SharePlatformModel> list = new ArrayList<>();
        // Indices must be added from 0 upward, because an index beyond the current size throws
        // IndexOutOfBoundsException.
        list.add(WECHAT.ordinal(),WECHAT);
        list.add(FRIENDS_CIRCLE.ordinal(),FRIENDS_CIRCLE);
        list.add(SINA_WEIBO.ordinal(),SINA_WEIBO);
        list.add(QQ.ordinal(),QQ);
        list.add(SMS.ordinal(),SMS);
        return list;
    }

    public int getResId(){
        int resId = 0;
        // An id with no case leaves resId at 0.
        switch (id){
            case 0:
                resId = R.drawable.ic_share_wechat;
                break;
            case 1:
                resId = R.drawable.ic_share_friends_circle;
                break;
            case 2:
                resId = R.drawable.ic_share_sina_weibo;
                break;
            case 3:
                resId = R.drawable.ic_share_qq;
                break;
            case 4:
                resId = R.drawable.ic_share_sms;
                break;
        }

        return resId;
    }

    public String getTitle(){
        String title = "";
        // An id with no case returns the empty title.
        switch (id){
            case 0:
                //微信
                title = "微信";
                break;
            case 1:
                //朋友圈
                title = "朋友圈";
                break;
            case 2:
                //微博
                title = "微博";
                break;
            case 3:
                //QQ
                title = "QQ";
                break;
            case 4:
                //短信
                title = "短信";
                break;
        }
        return title;
    }
}
