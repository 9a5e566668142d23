/*
 * Carries either a section title or a RealTime row, depending on which constructor built it. The
 * other field stays null, so callers must check the type before reading title or realTime.
 */
package com.galvedex.teslayun.model.server.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvedex.teslayun.model.database.bean.RealTime;

import java.io.Serializable;

/**
 * One row of the alarm list: type 0 is a section title (title), 1 a current alarm and 2 a
 * history alarm (realTime). The type is also the adapter's item type. Serializable extra under
 * AlarmVO.class.getName(), so RealTime must be Serializable too.
 */
public class AlarmVO implements MultiItemEntity, Serializable {

    private int type;
    private String title;
    private RealTime realTime;

    public AlarmVO(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public AlarmVO(int type, RealTime realTime) {
        this.type = type;
        this.realTime = realTime;
    }

    /**
     * Both this and getType read the one type field, so the adapter's item type and the row kind
     * can never disagree.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public RealTime getRealTime() {
        return realTime;
    }
}
