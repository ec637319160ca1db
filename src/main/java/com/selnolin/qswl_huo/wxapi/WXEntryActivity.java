/*
 * Empty subclass, so all WeChat callback handling comes from the Umeng WXCallbackActivity it
 * extends.
 */
package com.selnolin.qswl_huo.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
