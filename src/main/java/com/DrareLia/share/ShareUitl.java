/*
 * Copies the title, URL, text, site and site URL from the stored shareParams into new share
 * parameters and adds a fixed comment. It then shares them on the platform looked up by
 * Wechat.NAME, and platformActionListener receives the outcome.
 */
package com.DrareLia.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareUitl {

    private String text;
    private Platform.ShareParams shareParams;
    private PlatformActionListener platformActionListener;

    private void Wechat(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        // The title link is taken from the stored parameters' URL.
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setComment("我对此分享内容的评论");
        sp.setSite(shareParams.getSite());
        sp.setSiteUrl(shareParams.getSiteUrl());
        Platform qzone= ShareSDK.getPlatform (Wechat.NAME);
        qzone.setPlatformActionListener (platformActionListener); // 设置分享事件回调
        qzone.share(sp);
    }


}
