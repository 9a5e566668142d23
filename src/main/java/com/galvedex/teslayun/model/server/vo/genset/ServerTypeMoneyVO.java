/*
 * Holds the cost of each service type as text, stored as given with no parsing or totals.
 */
package com.galvedex.teslayun.model.server.vo.genset;

public class ServerTypeMoneyVO {
	
	//锁电费用
	private String lockServer;	
						
	// 数据存储年限费用
	private String historyServer;
	
	// 标准服务费用
	private String standardServer;

	// 远程控制服务费用
	private String remoteServer;
	
	// 视频服务费用
	private String videoServer;

	/**
	 * Each getter in this class turns a null fee into the empty string, so callers never get null
	 * but cannot tell an unset fee from one set to empty.
	 */
	public String getLockServer() {
		return lockServer == null?"":lockServer;
	}

	public void setLockServer(String lockServer) {
		this.lockServer = lockServer;
	}

	public String getHistoryServer() {
		return historyServer == null?"":historyServer;
	}

	public void setHistoryServer(String historyServer) {
		this.historyServer = historyServer;
	}

	public String getStandardServer() {
		
		return standardServer == null?"":standardServer;
	}

	public void setStandardServer(String standardServer) {
		this.standardServer = standardServer;
	}

	public String getRemoteServer() {
		
		return remoteServer == null?"":remoteServer;
	}

	public void setRemoteServer(String remoteServer) {
		this.remoteServer = remoteServer;
	}

	public String getVideoServer() {
		return videoServer== null?"":videoServer;
	}

	public void setVideoServer(String videoServer) {
		this.videoServer = videoServer;
	}
	
	
	
	
}
