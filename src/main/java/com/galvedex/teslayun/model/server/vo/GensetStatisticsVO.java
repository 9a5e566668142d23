/*
 * Serializable holder for genset totals by state (running, stopped, alarmed, offline and overall),
 * a run percentage and two lists of GensetVO. Nothing here computes or checks these values, so
 * whoever fills the object must keep them consistent with each other.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;
import java.util.List;

public class GensetStatisticsVO implements Serializable {
	private int runCount;		//运行机组数
	private int stopCount;		//停止机组数
	private int alarmCount;	//报警机组数
	private int offlineCount;	//离线机组数
	/**
	 * Set on its own rather than derived from the four counts above, and never checked against
	 * their sum; every count starts at 0 when it is not set.
	 */
	private int unitCount;		//机组总数
	/**
	 * Held as ready-formatted text, so no division or rounding happens in this class; it stays
	 * null until set.
	 */
	private String runPercent;	//百分比
	
	
	/**
	 * Both lists are stored and returned as the same references the caller passed, not copies, and
	 * are null until set.
	 */
	private List<GensetVO> list;
	private List<GensetVO> statisList;
	
	public int getRunCount() {
		return runCount;
	}
	public void setRunCount(int runCount) {
		this.runCount = runCount;
	}
	public int getStopCount() {
		return stopCount;
	}
	public void setStopCount(int stopCount) {
		this.stopCount = stopCount;
	}
	public int getAlarmCount() {
		return alarmCount;
	}
	public void setAlarmCount(int alarmCount) {
		this.alarmCount = alarmCount;
	}
	public int getOfflineCount() {
		return offlineCount;
	}
	public void setOfflineCount(int offlineCount) {
		this.offlineCount = offlineCount;
	}
	public int getUnitCount() {
		return unitCount;
	}
	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}
	public String getRunPercent() {
		return runPercent;
	}
	public void setRunPercent(String runPercent) {
		this.runPercent = runPercent;
	}
	public List<GensetVO> getList() {
		return list;
	}
	public void setList(List<GensetVO> list) {
		this.list = list;
	}
	public List<GensetVO> getStatisList() {
		return statisList;
	}
	public void setStatisList(List<GensetVO> statisList) {
		this.statisList = statisList;
	}
}
