/*
 * Turns one GensetVO into the rows of a genset detail screen, in four lists: unit, engine,
 * generator and controller. Each row is a GensetDetailVO built from a label looked up through
 * LanguageUtil, the value, an optional unit text and a field key. The same field keys are the
 * strings the is*Type predicates at the end test, so a caller can classify any row by its key. The
 * builders keep no state and may be called in any order. Each call returns a new list, which is
 * empty when the genset is null.
 */
package com.galvedex.teslayun.util;

import com.blankj.utilcode.util.NumberUtils;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.List;

public class GensetUtil {

    /**
     *  初始化机组参数.
     */
    public static List<GensetDetailVO> getUnitList(GensetVO genset) {
        // Rows are built first and appended below in a fixed order, so the add order, not the
        // build order, sets the order of the returned list. A null genset yields an empty list,
        // not null.
        List<GensetDetailVO> list = new ArrayList<>();
        if(genset != null){
            // The three-argument constructor takes the localized label, the value and the field
            // key. The four-argument form adds a unit text such as "kW" between value and key.
            GensetDetailVO code = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcode", "机组编号"), genset.getCode(), "code");
            GensetDetailVO unitModel = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmodel", "机组型号"), genset.getUnitModel(), "unitModel");
            GensetDetailVO unitPower = new GensetDetailVO(LanguageUtil.getLanguageContent("unitpower", "额定功率"), genset.getUnitPower(), "kW", "unitPower");
            GensetDetailVO unitBrand = new GensetDetailVO(LanguageUtil.getLanguageContent("unitbrand", "机组品牌"), genset.getUnitBrand(), "unitBrand");
            GensetDetailVO unitMaker = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmaker", "生产厂家"), genset.getUnitMaker(), "unitMaker");
            GensetDetailVO unitSerialNumber = new GensetDetailVO(LanguageUtil.getLanguageContent("unitserialnumber", "序列号"), genset.getUnitSerialNumber(), "unitSerialNumber");
            GensetDetailVO unitProductionDate = new GensetDetailVO(LanguageUtil.getLanguageContent("unitproductiondate", "生产日期"), genset.getUnitProductionDate(), "unitProductionDate");
            GensetDetailVO unitWarrantyDate = new GensetDetailVO(LanguageUtil.getLanguageContent("unitwarrantydate", "保修日期"), genset.getUnitWarrantyDate(), "unitWarrantyDate");
            GensetDetailVO speed = new GensetDetailVO(LanguageUtil.getLanguageContent("unitspeed", "额定转速"), genset.getSpeed(), "r/min", "speed");
            GensetDetailVO voltage = new GensetDetailVO(LanguageUtil.getLanguageContent("unitvoltage", "额定电压"), genset.getVoltage(), "V", "voltage");
            GensetDetailVO frequency = new GensetDetailVO(LanguageUtil.getLanguageContent("unitfrequency", "额定频率"), genset.getFrequency(), "Hz", "frequency");
            GensetDetailVO current = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcurrent", "额定电流"), genset.getCurrent(), "A", "current");
            GensetDetailVO cellVoltage = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcellvoltage", "额定电池电压"), genset.getCellVoltage(), "V", "cellVoltage");
            GensetDetailVO chargingVoltage = new GensetDetailVO(LanguageUtil.getLanguageContent("unitchargingvoltage", "额定充电电压"), genset.getChargingVoltage(), "V", "chargingVoltage");
            GensetDetailVO oilQuantity = null;
            // A missing oil quantity still produces a row, with an empty value, so a non-null
            // genset always yields fifteen rows here.
            if(genset.getOilQuantity() == null) {
                oilQuantity = new GensetDetailVO(LanguageUtil.getLanguageContent("unitsystemamountofoil", "油箱最大容量"), "", "L", "oilQuantity");
            }else {
                // The quantity is formatted with two fraction digits, so 120.5 becomes "120.50".
                oilQuantity = new GensetDetailVO(LanguageUtil.getLanguageContent("unitsystemamountofoil", "油箱最大容量"), NumberUtils.format(genset.getOilQuantity().doubleValue(), 2), "L", "oilQuantity");
            }


            list.add(code);
            list.add(unitModel);
            list.add(unitPower);
            list.add(unitBrand);
            list.add(unitMaker);
            list.add(unitSerialNumber);
            list.add(unitProductionDate);
            list.add(unitWarrantyDate);
            list.add(speed);
            list.add(voltage);
            list.add(frequency);
            list.add(current);
            list.add(cellVoltage);
            list.add(chargingVoltage);
            list.add(oilQuantity);
        }
        return list;
    }

    /**
     *  初始发动机信息.
     */
    public static List<GensetDetailVO> getEngineList(GensetVO genset) {
        // Follows the same pattern as getUnitList: seven rows for a non-null genset and an empty
        // list otherwise.
        List<GensetDetailVO> list = new ArrayList<>();
        if(genset != null){
            GensetDetailVO engineBrand = new GensetDetailVO(LanguageUtil.getLanguageContent("unitenginebrand", "发动机品牌"), genset.getEngineBrand(), "engineBrand");
            GensetDetailVO engineModel = new GensetDetailVO(LanguageUtil.getLanguageContent("unitenginemodel", "发动机型号"), genset.getEngineModel(), "engineModel");
            GensetDetailVO enginePower = new GensetDetailVO(LanguageUtil.getLanguageContent("unitpower", "额定功率"), genset.getEnginePower(), "kW", "enginePower");
            GensetDetailVO engineSerialNumber = new GensetDetailVO(LanguageUtil.getLanguageContent("unitserialnumber", "序列号"), genset.getEngineSerialNumber(), "engineSerialNumber");
            GensetDetailVO engineMaker = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmaker", "生产厂家"), genset.getEngineMaker(), "engineMaker");
            GensetDetailVO engineProductionDate = new GensetDetailVO(LanguageUtil.getLanguageContent("unitproductiondate", "生产日期"), genset.getEngineProductionDate(), "engineProductionDate");
            // The ECU flag is shown as text: 1 maps to the "systemyes" entry and any other value
            // to "systemno". The row's key, "ecuFlag", is one of the keys isSelectType reports.
            String ecu = 1 == genset.getEcuFlag() ? LanguageUtil.getLanguageContent("systemyes") : LanguageUtil.getLanguageContent("systemno");
            GensetDetailVO ecuFlag = new GensetDetailVO(LanguageUtil.getLanguageContent("unitecu", "是否电喷"), ecu, "ecuFlag");

            list.add(engineBrand);
            list.add(engineModel);
            list.add(enginePower);
            list.add(engineSerialNumber);
            list.add(engineMaker);
            list.add(engineProductionDate);
            list.add(ecuFlag);
        }
        return list;
    }

    /**
     *  初始化发电机信息.
     */
    public static List<GensetDetailVO> getElectricList(GensetVO genset){
        // Builds six generator rows in add order. They reuse the shared power, serial number,
        // maker and production date labels, each with a generator-specific key. A null genset
        // gives an empty list.
        List<GensetDetailVO> list = new ArrayList<>();
        if(genset != null){
            GensetDetailVO generatorBrand = new GensetDetailVO(LanguageUtil.getLanguageContent("unitgeneratorbrand", "发电机品牌"), genset.getGeneratorBrand(), "generatorBrand");
            GensetDetailVO generatoModel = new GensetDetailVO(LanguageUtil.getLanguageContent("unitgeneratormodel", " 发电机型号"), genset.getGeneratorModel(), "generatorModel");
            GensetDetailVO generatorPower = new GensetDetailVO(LanguageUtil.getLanguageContent("unitpower", "额定功率"), genset.getGeneratorPower(), "kW", "generatorPower");
            GensetDetailVO generatorSerialNumber = new GensetDetailVO(LanguageUtil.getLanguageContent("unitserialnumber", "序列号"), genset.getGeneratorSerialNumber(), "generatorSerialNumber");
            GensetDetailVO generatorMaker = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmaker", "生产厂家"), genset.getGeneratorMaker(), "generatorMaker");
            GensetDetailVO generatorProductionDate = new GensetDetailVO(LanguageUtil.getLanguageContent("unitproductiondate", "生产日期"), genset.getGeneratorProductionDate(), "generatorProductionDate");

            list.add(generatorBrand);
            list.add(generatoModel);
            list.add(generatorPower);
            list.add(generatorSerialNumber);
            list.add(generatorMaker);
            list.add(generatorProductionDate);
        }

        return list;
    }

    /**
     *  初始化控制器信息.
     */
    public static List<GensetDetailVO> getControllerList(GensetVO genset, boolean isHasControl){
        // Builds eleven controller rows for a non-null genset. The port and baud rows carry both a
        // display text and, through setCode, the numeric index that text was chosen from.
        List<GensetDetailVO> list = new ArrayList<>();
        if(genset != null){
            GensetDetailVO controlModel = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcontrollermodel", "控制器型号"), genset.getControlModel(), "controlModel");
            GensetDetailVO companyName = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcontrollerpp", "控制器品牌"), genset.getCompanyName(), "companyName");
            GensetDetailVO controlBrand = new GensetDetailVO(LanguageUtil.getLanguageContent("unitcontrolbrand", "控制器系列"), genset.getControlBrand(), "controlBrand");
            GensetDetailVO controlSerialNumber = new GensetDetailVO(LanguageUtil.getLanguageContent("unitserialnumber", "序列号"), genset.getControlSerialNumber(), "controlSerialNumber");
            GensetDetailVO controlMaker = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmaker", "生产厂家"), genset.getControlMaker(), "controlMaker");
            GensetDetailVO controlProductionDate = new GensetDetailVO(LanguageUtil.getLanguageContent("unitproductiondate", "生产日期"), genset.getControlProductionDate(), "controlProductionDate");
            // modelId is turned into text with String.valueOf. Its key is the only one
            // isNumberType accepts.
            GensetDetailVO modelId = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmodelid", "模块ID"), String.valueOf(genset.getModelId()), "modelId");

            // These defaults stay in effect when modulePort is null: text "RS485" with code 2.
            int port = 2;
            String portCode = "RS485";
            if(genset.getModulePort() != null){
                // Codes 0, 1, 3 and 4 map to their own port text. Code 2 and any other code fall
                // to the RS485 branch, so a stored 7 is shown as "RS485" and its row gets code 2.
                switch (genset.getModulePort()){
                    case 0 :
                        // Code 0 takes its text from a GensetVO constant instead of a literal.
                        portCode = GensetVO.COMMUNICATION_PORT_NO_USE;
                        port = 0;
                        break;
                    case 1 :
                        portCode = "LINK";
                        port = 1;
                        break;
                    case 3 :
                        portCode = "RS232";
                        port = 3;
                        break;
                    case 4 :
                        portCode = "USB";
                        port = 4;
                        break;
                    case 2 :
                    default:
                        portCode = "RS485";
                        port = 2;
                        break;
                }
            }
            GensetDetailVO modulePort = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmoduleport", "通信端口"), portCode, "modulePort");
            modulePort.setCode(port);

            // A null moduleBaud leaves the 9600 default with index 0.
            int baud = 0;
            String baudCode = "9600";
            if(genset.getModuleBaud() != null){
                // Index order does not follow rate order. Index 3 gives 14400, lower than index
                // 1's 19200, so the index cannot be compared as a speed. Index 0 and any unknown
                // index fall back to 9600 with index 0.
                switch (genset.getModuleBaud()){
                    case 1 :
                        baudCode = "19200";
                        baud = 1;
                        break;
                    case 2 :
                        baudCode = "115200";
                        baud = 2;
                        break;
                    case 3 :
                        baudCode = "14400";
                        baud = 3;
                        break;
                    case 4 :
                        baudCode = "38400";
                        baud = 4;
                        break;
                    case 5 :
                        baudCode = "56000";
                        baud = 5;
                        break;
                    case 6 :
                        baudCode = "57600";
                        baud = 6;
                        break;
                    case 0 :
                    default:
                        baudCode = "9600";
                        baud = 0;
                        break;
                }
            }
            GensetDetailVO moduleBaud = new GensetDetailVO(LanguageUtil.getLanguageContent("unitmodulebaud", "波特率"), baudCode, "moduleBaud");
            moduleBaud.setCode(baud);

            // Longitude and latitude are passed through as GensetVO returns them, with no unit
            // text.
            GensetDetailVO lng = new GensetDetailVO(LanguageUtil.getLanguageContent("gpsLng", "GPS经度"), genset.getLng(), "lng");
            GensetDetailVO lat = new GensetDetailVO(LanguageUtil.getLanguageContent("gpsLat", "GPS纬度"), genset.getLat(), "lat");

            // This add order fixes the order of the controller list: identity rows first, then the
            // module ID, port and baud, then GPS.
            list.add(controlModel);
            list.add(companyName);
            list.add(controlBrand);
            list.add(controlSerialNumber);
            list.add(controlMaker);
            list.add(controlProductionDate);
            list.add(modelId);
            list.add(modulePort);
            list.add(moduleBaud);
            list.add(lng);
            list.add(lat);


        }
        return list;
    }

    /**
     *  判断是否是下拉框的.
     */
    public static boolean isSelectType(String code){
        // Returns true for six keys: modulePort, moduleBaud, the three controller keys
        // companyName, controlBrand and controlModel, and ecuFlag. Any other key gives false. A
        // null key also gives false, because the literal is the receiver of equals.
        if("modulePort".equals(code)){
            return true;
        }else if("moduleBaud".equals(code)){
            return true;
        }else if("companyName".equals(code)){
            return true;
        }else if("controlBrand".equals(code)){
            return true;
        }else if("controlModel".equals(code)){
            return true;
        }else if("ecuFlag".equals(code)){
            return true;
        }
        return false;
    }

    /**
     * Covers a subset of isSelectType: only companyName, controlBrand and controlModel give true.
     * Null and every other key give false.
     */
    public static boolean isControllerBrandInfo(String code) {
        if("companyName".equals(code)){
            return true;
        }else if("controlBrand".equals(code)){
            return true;
        }else if("controlModel".equals(code)){
            return true;
        }
        return false;
    }

    /**
     * Matches the five date keys built by the list methods: unit production and warranty dates,
     * plus the engine, generator and controller production dates. Every other key, and null, gives
     * false.
     */
    public static boolean isTimeType(String code) {
       if("unitProductionDate".equals(code)){
           return true;
       }else if("unitWarrantyDate".equals(code)){
           return true;
       }else if("engineProductionDate".equals(code)){
           return true;
       }else if("generatorProductionDate".equals(code)){
           return true;
       }else if("controlProductionDate".equals(code)){
           return true;
       }
       return false;
    }

    /**
     * Only the modelId key counts here. Rows with numeric values such as power, voltage or
     * frequency are not matched by this check.
     */
    public static boolean isNumberType(String code) {
        if("modelId".equals(code)){
            return true;
        }
        return false;
    }
}
