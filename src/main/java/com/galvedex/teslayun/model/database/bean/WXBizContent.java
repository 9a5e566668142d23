/*
 * Serializable holder for a mini-program payment's order and trade fields; each field has a getter
 * and setter that store and return it unchanged, with no validation or defaults.
 */
package com.galvedex.teslayun.model.database.bean;

import java.io.Serializable;

/**
 * 微信小程序
 */
public class WXBizContent implements Serializable {
	
	/**内部订单号*/
	private String cmbOrderId; 
	/**加密后内部订单号*/
    private String encryptedCmbOrderId;
	/**外部订单号*/
	private String orderId;
	/**加密后的小程序交易数据*/
	private String encryptedTradeInfo;	
	/**小程序APPID*/
	private String cmbMiniAppId;  
	/**商户号*/
	private String merId;  
	/**交易类型*/
	private String tradeType;
	/**
	 * Every field starts null, since the implicit constructor sets nothing.
	 */
	public String getCmbOrderId() {
		return cmbOrderId;
	}
	public void setCmbOrderId(String cmbOrderId) {
		this.cmbOrderId = cmbOrderId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * The encrypted trade data is kept as an opaque string; nothing here decrypts or checks it.
	 */
	public String getEncryptedTradeInfo() {
		return encryptedTradeInfo;
	}
	public void setEncryptedTradeInfo(String encryptedTradeInfo) {
		this.encryptedTradeInfo = encryptedTradeInfo;
	}
	public String getCmbMiniAppId() {
		return cmbMiniAppId;
	}
	public void setCmbMiniAppId(String cmbMiniAppId) {
		this.cmbMiniAppId = cmbMiniAppId;
	}
	public String getMerId() {
		return merId;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
    /**
     * Pairs with cmbOrderId but is stored independently, so setting one does not update the other.
     */
    public String getEncryptedCmbOrderId() {
        return encryptedCmbOrderId;
    }
    public void setEncryptedCmbOrderId(String encryptedCmbOrderId) {
        this.encryptedCmbOrderId = encryptedCmbOrderId;
    }
}
