package com.selnolin.qswl_huo.share;

import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.model.TongZhiDataM;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量、系统参数和界面之间的刷新标记
 */
public class Const {

    public static final RequestMethod POST = RequestMethod.POST;

    public static boolean ISDebug = false;

    /** 环信账号：hxName + 手机号，密码 hxPass */
    public static String hxName = "qswl_huozhu_";
    public static String hxPass = "qswl123456";

    // 刷新标记：一个界面置位，另一个界面读到后清除
    public static boolean isLogin = false;
    public static boolean isDataChange = false;
    public static boolean isNewDataChange = false;
    public static boolean isAddressChange = false;
    public static boolean isExchangeAddress = false;
    public static boolean isExchangeRecord = false;
    public static boolean isFaBuChange = false;
    public static boolean isIntegralChange = false;
    public static boolean isLuXianChange = false;
    public static boolean isMoneyChange = false;
    public static boolean isAccountChange = false;
    public static boolean isLanguageChange = false;

    // 系统参数
    public static String PingTel = "";
    public static String minMoney = "";
    public static String dePoint = "";
    public static String link_head = "";
    public static String link_all = "";

    // 定位
    public static String lat = "";
    public static String lng = "";

    // 省市区选择
    public static String pCode = "";
    public static String cCode = "";
    public static String aCode = "";
    public static String ShengName = "";
    public static String ShiName = "";
    public static String QuName = "";
    public static String ShengId = "";
    public static String ShiId = "";
    public static String QuId = "";

    public static List<SystemCanM.SysData.PaGoodsTypeBean> list_GoodsType = new ArrayList<>();
    public static List<SystemCanM.SysData.PaTruckTypeBean> list_CarType = new ArrayList<>();
    public static List<SystemCanM.SysData.PaTruckLengthBean> list_CarLength = new ArrayList<>();
    public static List<SystemCanM.SysData.PapaAppraiseDrlabel> list_Label = new ArrayList<>();
    public static List<SystemCanM.SysData.StoreJifenRange> list_StoreJifenRange = new ArrayList<>();
    public static List<SystemCanM.SysData.ValueBean> list_RepeatTime = new ArrayList<>();
    public static List<SystemCanM.SysData.ValueBean> list_RepeatInterval = new ArrayList<>();
    public static List<SystemCanM.SysData.ValueBean> list_RechargeAmt = new ArrayList<>();
    public static List<TongZhiDataM.GData> list_GG = new ArrayList<>();
    public static List<String> str_GoodsType = new ArrayList<>();
    public static List<String> str_CarType = new ArrayList<>();
    public static List<String> str_CarLength = new ArrayList<>();
}
