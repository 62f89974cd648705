package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK's platform description; the app reads its keyword for logs.
 */
public class SnsPlatform {
    public String mKeyword;
}
