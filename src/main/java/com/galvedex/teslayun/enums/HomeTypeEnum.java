/*
 * Enumerates two home-page modes, each with a string code, and keeps one static current mode that
 * starts as CLOUD_WATCH and is read and replaced through the static accessors.
 */
package com.galvedex.teslayun.enums;

public enum HomeTypeEnum {

    /*** 云瞄看 */
    CLOUD_WATCH("0"),
    /*** 云网站 */
    CLOUD_WEBSITE("1");

    private String value;
    /*** 默认为云瞄看 */
    private static HomeTypeEnum homeType = HomeTypeEnum.CLOUD_WATCH;

    HomeTypeEnum(String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    public static HomeTypeEnum getCurrentHomeType(){
        return homeType;
    }

    /**
     * It replaces the shared value for every caller.
     */
    public static void setCurrentHomeType(HomeTypeEnum homeType){
        // Any value is stored as given, including null.
        HomeTypeEnum.homeType = homeType;
    }
}
