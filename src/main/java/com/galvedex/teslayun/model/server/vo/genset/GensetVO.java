/*
 * Carries one generator set's data as a serializable bean: identifiers and ownership, map and
 * address details, equipment details for the controller, generator, engine and unit, configuration
 * codes, and electrical values such as voltage, current and frequency. Most accessors return their
 * field unchanged, but a few getters replace null with a fixed string, so callers of those never
 * receive null. Equality and hashing hinge on id, which ties how instances behave in sets and maps
 * to whether id has been assigned. Static constants at the end supply status codes, port names,
 * baud rates and edit-section keys used alongside the fields.
 */
package com.galvedex.teslayun.model.server.vo.genset;

import com.galvedex.teslayun.util.LanguageUtil;

import java.io.Serializable;

/**
 * All instance fields are strings, boxed numbers, primitives or a Class, which Java can serialize;
 * the static constants belong to the class and are not part of a serialized instance.
 */
public class GensetVO implements Serializable {
    /**
     * Sole input to equals and hashCode; while it is null an instance equals only itself, so two
     * id-less copies with identical fields never match.
     */
    private Long id;
    private String hostId;
    private String unitStatus;          //机组状态
    private String unitName;            //机组名称
    private String runTime;                //运行时间
    private String openCount;                //开机次数
    private String unitAddress;         //机组地址
    /**
     * Coordinates are strings, so any number format is kept exactly as given; they are separate
     * from the fence coordinates and from subLnglat.
     */
    private String lng;                 //地图坐标
    private String lat;                 //地图坐标
    private String unitPicture;         //机组图片
    private String unitAlias;           //机组别称 (advance)
    private String controlModel;        //控制器型号(advance)
    private String controlBrand;        //控制器品牌(advance)
    private String controlSerialNumber;        //控制器序列号(advance)
    private String controlMaker;        //控制器生产商(advance)
    private String controlProductionDate;        //控制器生产日期(advance)
    private String generatorModel;        //发电机型号(advance)
    private String generatorBrand;        //发电机品牌(advance)
    private String generatorSerialNumber;        //发电机序列号(advance)
    private String generatorMaker;        //发电机生产商(advance)
    private String generatorPower;        //发电机功率(advance)
    private String generatorProductionDate;        //发电机生产日期(advance)
    private String engineModel;        //发动机型号(advance)
    private String engineBrand;        //发动机品牌(advance)
    private String engineSerialNumber;        //发动机序列号(advance)
    private String engineMaker;        //发动机生产商(advance)
    private String enginePower;        //发动机功率(advance)
    private String engineProductionDate;        //发动机生产日期(advance)
    private String unitPower;                   //功率(advance)
    private String unitBrand;                   //品牌(advance)
    private String unitModel;                   //型号(advance)
    private String unitMaker;                   //生产商(advance)
    private String unitSerialNumber;            //序列号(advance)
    private String isEcu;                       //ECU(advance)
    private String unitProductionDate;          //生产日期(advance)
    private String unitWarrantyDate;           //保修时间(advance)
    private String subHostId;               //子设备ID(advance)
    private String hostStatus;              //子设备状态(advance)
    /**
     * Boxed Long, so null marks an unassigned authority; authorityName is held separately and is
     * not derived from this id.
     */
    private Long authorityId;
    private String authorityName;
    private String code;                    //长RTU卡唯一标识
    private String startCode;
    private Long deptId;                    //部门ID
    /**
     * Address parts are independent strings; nothing here combines them into unitAddress or checks
     * them against lng and lat.
     */
    private String city;
    private String country;
    private String province;
    private String district;
    private String street;
    private String codeIds;                 //当前id下所有code
    private String companyName;             //所属组织
    /**
     * The accessors are isAdd and setAdd, so JavaBeans-based tools see this flag as the property
     * add, not isAdd.
     */
    private boolean isAdd = false;          //是否被添加

    private String isMyFound;
    private String gpsTime;                 //定位时间
    /**
     * Accessors isDefault and setDefault expose this as the bean property default; a new instance
     * starts false like any unset boolean field.
     */
    private boolean isDefault;              //是否为默认设备
    /**
     * Being a primitive int, a value that was never set reads 0, which matches neither the GPS
     * code 1 nor the base-station code 2.
     */
    private int countValue;                 //定位类型: 1:GPS; 2:基站

    //长rtu 有个proSet表(project-setting)
    private Integer modelId;                //控制器版本号15:多合一RTU
    /**
     * Boxed so that null can mean not configured; 0 is a real setting (the 485 port per the
     * comment), so a primitive default of 0 could not be told apart from it.
     */
    private Integer modulePort;               //串口:0为485,1为232
    /**
     * The codes line up with the BAUD_RATE constants below, which are declared in the same order:
     * code 3 is 19200 (BAUD_RATE_19200) and code 6 is 57600; null means no code was set.
     */
    private Integer moduleBaud;               //波特率：0为9600,1为115200,2为14400,3为19200,4为38400,5 为56000,6 为57600
    private String followStatus;            //跟随状态
    private String faceStatus;              //人脸识别状态
    /**
     * Primitive int, so it reads 0 when unset, unlike the nullable modelId.
     */
    private int modelType;

    //定位节点坐标(电子围栏使用)
    private Double fenceLng;
    /**
     * Fence coordinates are nullable Doubles, unlike the string map coordinates lng and lat, so a
     * missing fence point is null rather than zero; lng and lat are not converted into these.
     */
    private Double fenceLat;

    /**
     * Primitive, so an unset fence distance reads 0.
     */
    private int fenceDis;
    private String remark;

    /**
     * Nullable Integer: null means no value was supplied, distinct from a count of 0.
     */
    private Integer freeCount;
    private Double oilQuantity;
    /**
     * Electrical values are kept as text exactly as set; nothing here parses or validates them, so
     * units and number formats are up to whoever fills them.
     */
    private String frequency;
    private String chargingVoltage;
    private String cellVoltage;
    private String current;
    private String voltage;
    private String speed;
    //子设备地图坐标
    private String subLnglat;

    //孤岛检测  1 启用 ，0 停用   默认
    private int ecuFlag;


    /**
     * The flag is a primitive int, so a new instance reads 0, the stopped value named in the field
     * comment.
     */
    public int getEcuFlag() {
        return ecuFlag;
    }

    public void setEcuFlag(int ecuFlag) {
        this.ecuFlag = ecuFlag;
    }

    public Double getOilQuantity() {
        return oilQuantity;
    }

    public void setOilQuantity(Double oilQuantity) {
        this.oilQuantity = oilQuantity;
    }

    public Integer getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    /**
     * Equality uses only id whenever the other object is a GensetVO and id is set, so two instances
     * with the same id but different fields are equal. Any other case falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) skips this branch and returns false;
        // subclasses of GensetVO do enter it and compare by id too.
        if (obj instanceof GensetVO) {
            GensetVO vo = (GensetVO) obj;
            // Example: ids 7 and 7 give true even if unitName differs, and ids 7 and 8 give false.
            // If this id is null, only the same object matches. If only the other id is null,
            // id.equals(null) gives false, so mixed cases are unequal both ways.
            return id != null ? id.equals(vo.id) : this == vo;
        }

        // Reached only for arguments that are not GensetVO, which can never be this object, so the
        // identity comparison here returns false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Keeps the equals contract: equal ids give equal hashes (id 42L hashes to 42), and
        // id-less instances use identity hashes. Because the hash changes once id is set, assign
        // id before using the instance in a HashSet or as a HashMap key, or it will not be found
        // there afterwards.
        return id == null ? super.hashCode() : id.hashCode();
    }

    public Double getFenceLng() {
        return fenceLng;
    }

    public void setFenceLng(Double fenceLng) {
        this.fenceLng = fenceLng;
    }

    public Double getFenceLat() {
        return fenceLat;
    }

    public void setFenceLat(Double fenceLat) {
        this.fenceLat = fenceLat;
    }

    public int getFenceDis() {
        return fenceDis;
    }

    public void setFenceDis(int fenceDis) {
        this.fenceDis = fenceDis;
    }

    public String getGpsTime() {
        // Null becomes the empty string, so callers get text rather than null.
        return gpsTime == null ? "" : gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Assigns the field directly; the parameter is named aDefault because default is a reserved
     * word in Java.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getRunTime() {
        // Unlike the other null-guarding getters, which return an empty string, a missing run time
        // is reported as two dashes.
        return runTime == null ? "--" : runTime;
    }

    public String getOpenCount() {
        // Null becomes the empty string.
        return openCount == null ? "" : openCount;
    }

    /**
     * Declared here among the methods rather than with the other fields; its getter turns null
     * into an empty string.
     */
    private String flowCard;  //GPS UIM
    public String getFlowCard() {
        return flowCard == null ? "" : flowCard;
    }
    public void setFlowCard(String flowCard) {
        this.flowCard = flowCard;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String isMyFound() {
        return isMyFound == null ? "" : isMyFound;
    }

    public void setMyFound(String myFound) {
        isMyFound = myFound;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public Long getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(Long authorityId) {
        this.authorityId = authorityId;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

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

    /**
     * alarmDate and alarmCount are declared near the end of the class, after the constants.
     */
    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    /**
     * Primitive long, so it is 0 rather than null when no alarm total was set.
     */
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
        // Null becomes the empty string, so an unassigned organization reads as blank.
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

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

    /***************************  advance 补充 *********************************/
    public static final String STOP = "2";//机组状态-急停
    /**
     * Status codes are String values, so compare them with equals, not ==; STOP and STOP_ are
     * separate codes, 2 and 3, and OTHER is -1.
     */
    public static final String RUNNING = "0";//机组状态-运转
    public static final String OFFLINE = "1";//机组状态-离线
    public static final String STOP_ = "3";//机组状态-停机
    public static final String OTHER = "-1";//机组其他状态

    /**
     * Port names as text; the numeric modulePort codes are separate, and nothing in this class
     * converts between them.
     */
    public static final String COMMUNICATION_PORT_RS232 = "RS232";
    public static final String COMMUNICATION_PORT_RS485 = "RS485";
    public static final String COMMUNICATION_PORT_LINK = "LINK";
    public static final String COMMUNICATION_PORT_USB = "USB";
    /**
     * Evaluated once when GensetVO is first initialized, so whatever LanguageUtil returns at that
     * moment is kept for the life of the class; if the lookup throws, class initialization fails
     * and every later use of GensetVO raises NoClassDefFoundError.
     */
    public static final String COMMUNICATION_PORT_NO_USE = LanguageUtil.getLanguageContent("gensetNoUse", "不使用");

    public static final String BAUD_RATE_9600 = "9600";
    public static final String BAUD_RATE_115200 = "115200";
    public static final String BAUD_RATE_14400 = "14400";
    public static final String BAUD_RATE_19200 = "19200";
    public static final String BAUD_RATE_38400 = "38400";
    public static final String BAUD_RATE_56000 = "56000";
    public static final String BAUD_RATE_57600 = "57600";

    /**
     * Plain string keys; this class only defines them and does not read them.
     */
    public static final String GENSET_DETAIL_EDIT_ENGINE = "genset_detail_edit_engine";
    public static final String GENSET_DETAIL_EDIT_ELECTRIC = "genset_detail_edit_electric";
    public static final String GENSET_DETAIL_EDIT_UNIT = "genset_detail_edit_unit";
    public static final String GENSET_DETAIL_EDIT_CONTROLLER = "genset_detail_edit_controller";
    public static final String GENSET_DETAIL_EDIT_LOCATION = "genset_detail_edit_location";

    /**
     * Any Class object may be stored; Class is Serializable, so the reference survives
     * serialization along with the other fields.
     */
    private Class classType;
    private String alarmDate; // 最新一条告警信息时间
    private long alarmCount;// 总告警个数


    public Class getClassType() {
        return classType;
    }

    public void setClassType(Class classType) {
        this.classType = classType;
    }
}
