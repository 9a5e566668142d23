/*
 * Serializable record of one genset: identity, host, location, controller, generator, engine and
 * unit details, live readings, alarm and authority data, and lookup fields, all held as plain
 * properties. Identity rests on id alone, because equals and hashCode read only that field. Two
 * objects for the same id but with different details are therefore interchangeable as set members
 * and map keys. String constants supply the status codes, port and baud choices and edit-section
 * keys that callers compare against. Two getters return an empty string in place of null, and
 * every other getter returns its field unchanged.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

import unnamed.LanguageUtil;

public class GensetVO implements Serializable {
	/**
	 * Sole input to equals and hashCode, so changing it on an object already held in a HashSet or
	 * used as a HashMap key leaves the object in the wrong bucket.
	 */
	private Long id;
	private String unitAlias; // 机组别名
	private String hostId; // 主机ID
	/**
	 * Coordinates are kept as text, so any numeric use needs parsing by the caller.
	 */
	private String lng; // 经度
	private String lat; // 纬度
	private String controlBrand; // 控制屏品牌
	private String controlModel; // 控制屏型号
	private String controlSerialNumber; // 控制屏序列号
	private String controlMaker; // 控制屏制造商
	private String controlProductionDate; // 控制屏出厂日期
	private String generatorBrand; // 发电机品牌
	private String generatorModel; // 发电机型号
	private String generatorPower; // 发电机额定功率
	private String generatorSerialNumber; // 发电机序列号
	private String generatorMaker; // 发电机制造商
	private String generatorProductionDate; // 发电机出厂日期
	private String engineBrand; // 发动机品牌
	private String engineModel; // 发动机型号
	private String enginePower; // 发动机功率
	private String engineSerialNumber; // 发动机序列号
	private String engineMaker; // 发动机制造商
	private String engineProductionDate; // 发动机出厂日期
	private String code;
	private String startCode;
	private String remark;

	private String subHostId;
	private String hostStatus;
	private String unitBrand; // 机组品牌
	private String unitModel; // 机组型号
	private String unitPower; // 机组功率
	private String unitSerialNumber; // 机组序列号
	private String unitMaker; // 制造商
	private String isEcu; // 是否有ECU
	private String unitProductionDate; // 出厂日期
	private String unitWarrantyDate; // 保修时间

	/**
	 * These readings are stored as text, not numbers, so units and formatting depend entirely on
	 * whoever sets them.
	 */
	private String speed; // 输出转速
	private String voltage; // 输出电压
	private String frequency; // 输出频次
	private String current; // 输出电流
	private String chargingVoltage; // 充电电压
	private String cellVoltage; // 电池电压

	private String subLnglat;
	private String alarmDate;
	/**
	 * Primitive long, so an authority id that was never set reads as 0 rather than null.
	 */
	private long authorityId;
	private String authorityName;
	private String flowCard;
	private String followStatus;
	private String faceStatus;
	/**
	 * Primitive and starting at 0; the class never changes it itself, so callers must set the
	 * total.
	 */
	private long alarmCount;
	/**
	 * Exposed as the bean property add through isAdd and setAdd, which the is-prefix allows
	 * because the field is boolean.
	 */
	private boolean isAdd = false;

	private int countValue; // 按地图来统计
	private String country; // 国家
	private String province; // 省市
	/**
	 * Wrapper types, so these three may be null; unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer modelId;
	private Integer modulePort;
	private Integer moduleBaud;
	private String city; // 城市
	private String district; // 区
	private String street; // 道路
	private String codeIds;
	private int modelType; // 模块类型
	private String companyName;

	private String isMyFound;
	/**
	 * Raw Class reference stored as given; a Class object is itself serializable, so it does not
	 * stop this object from being serialized.
	 */
	private Class   classType;

	/**
	 * Evaluated once when the class is initialized, from a key and a Chinese text passed to
	 * LanguageUtil, and it then stays fixed for as long as the class is loaded.
	 */
	public static final String COMMUNICATION_PORT_NO_USE = LanguageUtil.getLanguageValue(
			"gensetNoUse", "不使用");
	/**
	 * Port names are strings while modulePort holds an Integer, so matching a stored port against
	 * these needs a conversion that this class does not perform.
	 */
	public static final String COMMUNICATION_PORT_LINK = "LINK";
	public static final String COMMUNICATION_PORT_USB = "USB";
	public static final String COMMUNICATION_PORT_RS485 = "RS485";
	public static final String COMMUNICATION_PORT_RS232 = "RS232";

	/**
	 * Baud rates are strings while moduleBaud is an Integer, so comparing the two means converting
	 * one side first.
	 */
	public static final String BAUD_RATE_9600 = "9600";
	public static final String BAUD_RATE_19200 = "19200";
	public static final String BAUD_RATE_115200 = "115200";

	/**
	 * Status codes are strings, so compare them with equals, since == on strings tests identity;
	 * two separate stop codes exist, STOP and STOP_.
	 */
	public static final String RUNNING = "0";
	public static final String OFFLINE = "1";
	public static final String STOP = "2";
	public static final String STOP_ = "3";
	public static final String OTHER = "-1";

	/**
	 * Keys for the detail edit sections; each value is its constant's name in lower case.
	 */
	public static final String GENSET_DETAIL_EDIT_LOCATION = "genset_detail_edit_location";
	public static final String GENSET_DETAIL_EDIT_UNIT = "genset_detail_edit_unit";
	public static final String GENSET_DETAIL_EDIT_CONTROLLER = "genset_detail_edit_controller";
	public static final String GENSET_DETAIL_EDIT_ELECTRIC = "genset_detail_edit_electric";
	public static final String GENSET_DETAIL_EDIT_ENGINE = "genset_detail_edit_engine";

	@Override
	public boolean equals(Object o) {
		// Only the id is compared: two objects with id 42 but different names are equal, and two
		// objects whose ids are both still null are also equal.
		if (o instanceof GensetVO) {
			GensetVO tmp = (GensetVO) o;
			if (this.id == null ? tmp.id == null : this.id.equals(tmp.id))
				return true;
			else
				return false;
		} else {
			// This class extends Object directly, so this is an identity test; o is not a GensetVO
			// here and so can never be this object, which makes any other argument, null included,
			// yield false.
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Agrees with equals by hashing only id: null gives 0, and Long's hash folds the high 32
		// bits into the low ones, so an id of 7 hashes to 7.
		return id == null ? 0 : id.hashCode();
	}

	public String getFlowCard() {
		// Gives callers an empty string instead of null so they can use it without a check, though
		// the field itself may still hold null.
		return flowCard == null ? "" : flowCard;
	}

	/**
	 * Stores null as given; only the getter substitutes the empty string.
	 */
	public void setFlowCard(String flowCard) {
		this.flowCard = flowCard;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	/**
	 * Returns a String despite the is-prefix, so standard JavaBeans introspection does not pair it
	 * with setMyFound as one property; it also maps null to an empty string.
	 */
	public String isMyFound() {
		return isMyFound == null ? "" : isMyFound;
	}

	/**
	 * Stores null unchanged, so the empty-string substitution happens only on reads through
	 * isMyFound.
	 */
	public void setMyFound(String isMyFound) {
		this.isMyFound = isMyFound;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Reassigning the id changes the results of both equals and hashCode for this object.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getAuthorityName() {
		return authorityName;
	}

	public void setAuthorityName(String authorityName) {
		this.authorityName = authorityName;
	}

	/**
	 * Never null, because the field is primitive; an unset value comes back as 0.
	 */
	public long getAuthorityId() {
		return authorityId;
	}

	public void setAuthorityId(long authorityId) {
		this.authorityId = authorityId;
	}

	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	/**
	 * Declared among the methods but behaving like every other field; all four are null until set.
	 */
	private String unitStatus;
	private String unitName; // 机组名称
	private String unitAddress; // 地址
	private String unitPicture; // 图片

	public String getUnitStatus() {
		return unitStatus;
	}

	public void setUnitStatus(String unitStatus) {
		this.unitStatus = unitStatus;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getUnitAddress() {
		return unitAddress;
	}

	public void setUnitAddress(String unitAddress) {
		this.unitAddress = unitAddress;
	}

	public String getUnitPicture() {
		return unitPicture;
	}

	public void setUnitPicture(String unitPicture) {
		this.unitPicture = unitPicture;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getUnitAlias() {
		return unitAlias;
	}

	public void setUnitAlias(String unitAlias) {
		this.unitAlias = unitAlias;
	}

	public String getControlModel() {
		return controlModel;
	}

	public void setControlModel(String controlModel) {
		this.controlModel = controlModel;
	}

	public String getControlBrand() {
		return controlBrand;
	}

	public void setControlBrand(String controlBrand) {
		this.controlBrand = controlBrand;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAlarmDate() {
		return alarmDate;
	}

	public void setAlarmDate(String alarmDate) {
		this.alarmDate = alarmDate;
	}

	public long getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(long alarmCount) {
		this.alarmCount = alarmCount;
	}

	public String getControlSerialNumber() {
		return controlSerialNumber;
	}

	public void setControlSerialNumber(String controlSerialNumber) {
		this.controlSerialNumber = controlSerialNumber;
	}

	public String getControlMaker() {
		return controlMaker;
	}

	public void setControlMaker(String controlMaker) {
		this.controlMaker = controlMaker;
	}

	public String getControlProductionDate() {
		return controlProductionDate;
	}

	public void setControlProductionDate(String controlProductionDate) {
		this.controlProductionDate = controlProductionDate;
	}

	public String getGeneratorBrand() {
		return generatorBrand;
	}

	public void setGeneratorBrand(String generatorBrand) {
		this.generatorBrand = generatorBrand;
	}

	public String getGeneratorModel() {
		return generatorModel;
	}

	public void setGeneratorModel(String generatorModel) {
		this.generatorModel = generatorModel;
	}

	public String getGeneratorPower() {
		return generatorPower;
	}

	public void setGeneratorPower(String generatorPower) {
		this.generatorPower = generatorPower;
	}

	public String getGeneratorSerialNumber() {
		return generatorSerialNumber;
	}

	public void setGeneratorSerialNumber(String generatorSerialNumber) {
		this.generatorSerialNumber = generatorSerialNumber;
	}

	public String getGeneratorMaker() {
		return generatorMaker;
	}

	public void setGeneratorMaker(String generatorMaker) {
		this.generatorMaker = generatorMaker;
	}

	public String getGeneratorProductionDate() {
		return generatorProductionDate;
	}

	public void setGeneratorProductionDate(String generatorProductionDate) {
		this.generatorProductionDate = generatorProductionDate;
	}

	public String getEngineBrand() {
		return engineBrand;
	}

	public void setEngineBrand(String engineBrand) {
		this.engineBrand = engineBrand;
	}

	public String getEngineModel() {
		return engineModel;
	}

	public void setEngineModel(String engineModel) {
		this.engineModel = engineModel;
	}

	public String getEnginePower() {
		return enginePower;
	}

	public void setEnginePower(String enginePower) {
		this.enginePower = enginePower;
	}

	public String getEngineSerialNumber() {
		return engineSerialNumber;
	}

	public void setEngineSerialNumber(String engineSerialNumber) {
		this.engineSerialNumber = engineSerialNumber;
	}

	public String getEngineMaker() {
		return engineMaker;
	}

	public void setEngineMaker(String engineMaker) {
		this.engineMaker = engineMaker;
	}

	public String getEngineProductionDate() {
		return engineProductionDate;
	}

	public void setEngineProductionDate(String engineProductionDate) {
		this.engineProductionDate = engineProductionDate;
	}

	public String getSubHostId() {
		return subHostId;
	}

	public void setSubHostId(String subHostId) {
		this.subHostId = subHostId;
	}

	public String getHostStatus() {
		return hostStatus;
	}

	public void setHostStatus(String hostStatus) {
		this.hostStatus = hostStatus;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUnitModel() {
		return unitModel;
	}

	public void setUnitModel(String unitModel) {
		this.unitModel = unitModel;
	}

	public String getUnitPower() {
		return unitPower;
	}

	public void setUnitPower(String unitPower) {
		this.unitPower = unitPower;
	}

	public String getUnitBrand() {
		return unitBrand;
	}

	public void setUnitBrand(String unitBrand) {
		this.unitBrand = unitBrand;
	}

	public String getUnitMaker() {
		return unitMaker;
	}

	public void setUnitMaker(String unitMaker) {
		this.unitMaker = unitMaker;
	}

	public String getUnitSerialNumber() {
		return unitSerialNumber;
	}

	public void setUnitSerialNumber(String unitSerialNumber) {
		this.unitSerialNumber = unitSerialNumber;
	}

	public String getIsEcu() {
		return isEcu;
	}

	public void setIsEcu(String isEcu) {
		this.isEcu = isEcu;
	}

	public String getUnitProductionDate() {
		return unitProductionDate;
	}

	public void setUnitProductionDate(String unitProductionDate) {
		this.unitProductionDate = unitProductionDate;
	}

	public String getUnitWarrantyDate() {
		return unitWarrantyDate;
	}

	public void setUnitWarrantyDate(String unitWarrantyDate) {
		this.unitWarrantyDate = unitWarrantyDate;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getChargingVoltage() {
		return chargingVoltage;
	}

	public void setChargingVoltage(String chargingVoltage) {
		this.chargingVoltage = chargingVoltage;
	}

	public String getCellVoltage() {
		return cellVoltage;
	}

	public void setCellVoltage(String cellVoltage) {
		this.cellVoltage = cellVoltage;
	}

	public String getSubLnglat() {
		return subLnglat;
	}

	public void setSubLnglat(String subLnglat) {
		this.subLnglat = subLnglat;
	}

	public int getCountValue() {
		return countValue;
	}

	public void setCountValue(int countValue) {
		this.countValue = countValue;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCodeIds() {
		return codeIds;
	}

	public void setCodeIds(String codeIds) {
		this.codeIds = codeIds;
	}

	public int getModelType() {
		return modelType;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * May return null, so assigning the result straight to an int throws NullPointerException when
	 * nothing was set.
	 */
	public Integer getModelId() {
		return modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}

	public Integer getModulePort() {
		return modulePort;
	}

	public void setModulePort(Integer modulePort) {
		this.modulePort = modulePort;
	}

	public Integer getModuleBaud() {
		return moduleBaud;
	}

	public void setModuleBaud(Integer moduleBaud) {
		this.moduleBaud = moduleBaud;
	}

	public String getFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(String followStatus) {
		this.followStatus = followStatus;
	}

	public String getFaceStatus() {
		return faceStatus;
	}

	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the stored reference, which may be null; the raw type gives callers no generic type
	 * checking.
	 */
	public Class getClassType() {
		return classType;
	}

	public void setClassType(Class classType) {
		this.classType = classType;
	}
}
