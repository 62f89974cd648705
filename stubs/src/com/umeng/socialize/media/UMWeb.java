package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's web-link media (link, title, description, thumb).
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
