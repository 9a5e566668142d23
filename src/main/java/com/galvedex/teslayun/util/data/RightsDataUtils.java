/*
 * Holds the permission codes the app checks and answers whether a given code has been granted.
 * Each constant is a code string. A check compares it with the url of each RightsDataVO entry,
 * either in a list the caller passes or in the shared static rightsList, and returns true on the
 * first exact, case-sensitive match.
 */
package com.galvedex.teslayun.util.data;

import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class is used without an instance.
 */
public class RightsDataUtils {

    /**
     * Shared, mutable list of granted rights that isJurisdiction(String) reads. Every caller sees
     * the same contents, so a check depends on what the list holds at that moment.
     */
    public static List<RightsDataVO> rightsList = new ArrayList<>();

    /**
     * 车辆列表更新流量卡
     */
    public static final String CAT_FLOW_CARD = "unit_cat_flow_card";

    public static final String CAT_UPDATE = "unit_cat_update";
    /**
     * 车辆列表绑定设备
     */
    public static final String BIND_CAT = "unit_rebind_cat";

    /**
     * 车辆列表解绑设备
     */
    public static final String UN_BIND_CAT = "unit_unbind_cat";

    /**
     * 个人中心权限菜单
     */
    public static final String MANAGER_MENU = ",unit_shgl,unit_ymgl,unit_cygl,unit_slgl,unit_llgl,";
    /**
     * 新建群组
     */
    public static final String AUTH_GROUP= "unit_group";
    /**
     * 编辑车辆
     */
    public static final String AUTH_EDIT= "unit_edit";
    /**
     * 锁车
     */
    public static final String AUTH_CONTROL= "unit_control";
    /**
     * 删除车辆
     */
    public static final String AUTH_DELETE= "unit_delete";
    /**
     * 电子围栏
     */
    public static final String AUTH_DZWL= "unit_dzwl";
    /**
     * 报警问卜
     */
    public static final String AUTH_JZWB= "unit_jzwb";
    /**
     * 车主信息
     */
    public static final String AUTH_YXGJ= "unit_yxgj";
    /**
     * 操作日志
     */
    public static final String AUTH_CZRZ= "unit_czrz";
    /**
     * 添加成员
     */
    public static final String AUTH_YAOQING= "unit_yaoqing";

    /**
     * 添加车辆
     */
    public static final String AUTH_ADD= "unit_add";
    /**
     * 合并
     */
    public static final String AUTH_MERGE= "unit_merge";
    /**
     * 复制文件
     */
    public static final String AUTH_COPY= "unit_copy";
    /**
     * 移除文件
     */
    public static final String AUTH_REMOVE= "unit_remove";
    /**
     * 视频操作(添加，删除，编辑)
     */
    public static final String AUTH_VIDEO_ADD= "unit_video_add";
    public static final String AUTH_VIDEO_DELETE= "unit_video_delete";
    public static final String AUTH_VIDEO_EDIT= "unit_video_edit";

    public static final String AUTH_DATA_EDIT= "unit_data_edit";

    /**
     * 车辆修改sjm权限
     */
    public static final String EDIT_CAR_SJM= "unit_xgsjm";
    /**
     * 车辆修改kzm权限
     */
    public static final String EDIT_CAR_KZM= "unit_xgkzm";
    /**
     * 查看车的kzm
     */
    public static final String SHOW_CAR_KZM= "unit_ckkzm";
    /**
     * 查看车的sjm
     */
    public static final String SHOW_CAR_SJM= "unit_cksjm";

    /**
     * 查看车的id
     */
    public static final String SHOW_CAR_ID= "unit_cat_id";

    /**
     * 成员
     */
    public static final String AUTH_MEMBER= "unit_chengyuan";
    /**
     * 成员添加
     */
    public static final String MEMBER_ADD= "unit_bjcy";
    /**
     * 成员编辑
     */
    public static final String MEMBER_EDIT= "unit_bjcy";
    /**
     * 写入/编辑车辆信息
     */
    public static final String EDIT_CAR_INFO= "unit_appbj";

    /**
     * 删除成员
     */
    public static final String MEMBER_DELETE= "unit_sccy";
    /**
     * 左侧滑动删除
     */
    public static final String AUTH_DATA_SZ= "unit_data_sz";

    /**
     * 成员结构管理
     */
    public static final String MEMBER_STRUCTURE= "unit_bjcyjs";


    /**
     * 分享
     */
    public static final String UNIT_SHARE= "unit_share";

    /**
     * 流量管理
     */
    public static final String UNIT_LLGL= "unit_llgl";

    /**
     * Returns true when any entry in uris has a url exactly equal to auth. A null list gives
     * false, and an empty list falls through the loop to false. auth must not be null because
     * equals is called on it.
     */
    public static boolean isJurisdiction(String auth, List<RightsDataVO> uris){
        if (uris == null){
            return false;
        }
        for (RightsDataVO uri : uris) {
            // The match is exact and case-sensitive: with auth "unit_edit", an entry url
            // "unit_edit" matches but "Unit_Edit" or "unit_edit " does not.
            if (auth.equals(uri.getUrl())){
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as the two-argument overload, but against the shared rightsList, so the answer
     * changes whenever that list is replaced or modified.
     */
    public static boolean isJurisdiction(String auth){
        // rightsList starts as an empty list but is public and non-final, so it can be set to
        // null. That case counts as no rights.
        if (rightsList == null){
            return false;
        }
        for (RightsDataVO rightsDataVO : rightsList) {
            if (auth.equals(rightsDataVO.getUrl())){
                return true;
            }
        }
        return false;
    }
}
