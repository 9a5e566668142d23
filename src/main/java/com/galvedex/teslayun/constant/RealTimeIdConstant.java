package com.galvedex.teslayun.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实时数据ID 常量
 */
public class RealTimeIdConstant {

	/**
	 * IDs are the server's real-time data point numbers; changing one silently shows a different
	 * reading.
	 */
	public final static long POWER_L1 = 189;         //L1 功率	kW

	public final static long POWER_L2 = 192;         //L2 功率	kW

	public final static long POWER_L3 = 195;         //L3 功率	kW

	public final static long POWER_S = 285;         //视在功率	kV.A

	public final static long POWER_F = 207;         //总功率	kW

	public final static long REACTIVE_POWER = 235;         //无功功率	kVar

	/**
	 * A second reactive power ID alongside 235; both are kept because different controllers report
	 * on different IDs.
	 */
	public final static long REACTIVE_POWER2 = 511;         //无功率	kVar

	public final static long LOAD_L1 = 84;         //L1 负载率	%

	public final static long LOAD_L2 = 94;         //L2 负载率	%

	public final static long LOAD_L3 = 105;         //L3 负载率	%

	/**
	 * Has no unit comment; read it only where its meaning is known from the screen that uses it.
	 */
	public final static long LOAD_S = 651;

	public final static long LOAD_F = 174;         //负载率	%

	public final static long LOAD_ON = 142;

	public final static long LOADING = 2567;

	public final static long COCURRENT_ELECTRICITY = 585;         //母联电流 Im	A

	public final static long COCURRENT_POWER = 582;         //母联功率	kW 	Pm	%

	public final static long COCURRENT_VOLTAGE = 583;         //母联电压	V	Um	-

	public final static long IO_INPUT_1 = 8;         //高水温报警	开/关

	public final static long IO_INPUT_2 = 9;         //低油压报警	/

	public final static long IO_INPUT_3 = 10;         //加热故障报警	/

	public final static long IO_INPUT_4 = 11;         //加油	/

	public final static long IO_INPUT_5 = 12;         //急停	/

	public final static long IO_OUTPUT_1 = 14;         //公共报警	开/关	

	public final static long IO_OUTPUT_2 = 16;         //加油	/

	public final static long IO_OUTPUT_3 = 18;         //急停报警	/

	public final static long IO_OUTPUT_4 = 20;         //预留	/

	public final static long IO_OUTPUT_5 = 22;         //退出同步	/

	public final static long IO_OUTPUT_6 = 24;         //升速	/

	public final static long IO_URGENCY_STOP_INPUT = 26;         //急停输入	开/关	

	public final static long CITY_POWER_L1 = 243;         //L1 功率	kW	

	public final static long CITY_POWER_L2 = 246;         //L2 功率	kW	

	public final static long CITY_POWER_L3 = 249;         //L3 功率	kW	

	public final static long CITY_POWER_F = 279;

	public final static long CONTROLLER_POWER_STATUS = 3;         //发电关断状态显示

	public final static long CONTROLLER_CITY_POWER_STATUS = 27;         //市电关断状态显示

	public final static long CONTROLLER_POWER = 2;         //发电关断	开/关	

	public final static long CONTROLLER_CITY_POWER = 26;         //市电关断

	public final static long IO_OUTPUT_FUEL_OIL = 47;         //加油 开/关	

	public final static long IO_OUTPUT_START = 54;         //起动	开/关	

	public final static long CONTROLLER_BUSBAR = 1800;         //Uab	V	Pa

	public final static long CONTROLLER_BUSBAR_LOAD = 1801;         //负载率

	public final static long CONTROLLER_BUSBAR_LEFT = 1823;         //左母线

	public final static long CONTROLLER_BUSBAR_RIGHT = 1824;         //右母线

	public final static long MU_POWER_UAB = 1802;

	public final static long MU_POWER_UBC = 1803;

	public final static long MU_POWER_UCA = 1804;

	public final static long MU_POWER_F = 1811;         //总功率	kW

	public final static long AMBIENT_TEMP = 2704;         //环境温度 ℃

	public final static long AIR_TEMP = 3022;         //进风温度 ℃

	public final static long CONTROLLER_CLOSE = 2908;         //关断

	public final static long CONTROLLER_STOP = 49;         //停机	开/关	

	public final static long CONTROLLER_TEST = 51;         //试运行	开/关	

	public final static long CONTROLLER_MANUAL = 50;         //开机	开/关	

	public final static long CONTROLLER_AUTO = 52;         //自动	开/关	

	public final static long CONTROLLER_LIGHT_GENSET_0 = 39;         //停机	开/关	

	public final static long CONTROLLER_LIGHT_GENSET_1 = 40;         //起动	开/关

	public final static long CONTROLLER_LIGHT_GENSET_2 = 41;         //怠速	开/关	

	public final static long CONTROLLER_LIGHT_GENSET_3 = 42;         //暖机	开/关

	public final static long CONTROLLER_LIGHT_GENSET_4 = 43;         //怠速	开/关	

	public final static long CONTROLLER_LIGHT_GENSET_5 = 44;         //暖机	开/关

	public final static long CONTROLLER_LIGHT_GENSET_6 = 45;         //同期	开/关	

	public final static long CONTROLLER_LIGHT_GENSET_7 = 46;         //运行	开/关

	public final static long CONTROLLER_STATE = 508;         //故障状态 开/关	

	public final static long CONTROLLER_LOCK = 4706;         //锁定	开/关	

	public final static long PSUM = 1352;         //MU 总功率	kW

	//发动机转速
	public final static long ENGINE_ROTATE_SPEED = 182;  //(转/分钟)

	public final static long ENGINE_COOLING_LIQUID = 168; //(%)

	//机油压力
	public final static long ENGINE_OIL = 546;        //(%)

	public final static long ENGINE_COOLING_LIQUID_PRESSURE = 169; //(KPa)

	public final static long ENGINE_FUEL_OIL_PRESSURE = 553;  //(KPa)

	//进气温度
	public final static long ENGINE_AIR_INLET_TEMPERATURE = 717;  //(℃)

	//排气温度
	public final static long ENGINE_AIR_OUTLET_TEMPERATURE = 484;  //(℃)

	public final static long ENGINE_TEMPERATURE = 529;  //(℃)

	/**
	 * Boxed Long, unlike most IDs here; comparing it with == against another Long compares
	 * references, so use equals or unbox first.
	 */
	public final static Long ENGINE_OIL_EXPEND = 554L; //(L/h)

	public final static long ENGINE_PRESSURE = 532;   //(KPa)断电

	//机油压力
	public final static long ENGINE_TURBINE_PRESSURE = 542;  //油压压力(kPa)

	public final static long PRIORITY = 526;        //状态优先级

	//无功功率
	public final static long LOAD = 518;           //(kVAR)

	//发动机协议电压
	public final static long ENGINE_VOLTAGE = 109;        //(V)

	//发动机协议电流
	public final static long ENGINE_ELECTRICITY = 570 ;        //(A)

	//燃油液位
	public final static long TANK_LEVAL_1 = 2551;  //(%)

	public final static long TANK_LEVAL_2 = 2552;  //(%)

	public final static long TANK_TEMP_1 = 2553;  //(°C)

	public final static long TANK_TEMP_2 = 2554; //(°C)

	/**
	 * Boxed Long as well; see ENGINE_OIL_EXPEND.
	 */
	public final static Long ENGINE_OIL_TOTAL_EXPEND = 1365L; //(L)
	/**
	 * 燃气机实时数据
	 */
	public final static long OIL_PRESS = 3054;//（kPa）

	public final static long AIR_PRESS = 1432;//（kPa）

	public final static long HIGH_PRESS_TEMP = 3051;//（℃）

	public final static long LOW_PRESS_TEMP = 3052;//（℃）

	public final static long ECU_ENGINE_ROTATE_SPEED = 1669;      //电喷发动机转速(转/分钟)

	public final static long ECU_ENGINE_PRESSURE = 1587;        //电喷进气压力(kPa):

	public final static long ECU_ENGINE_TEMPERATURE = 2464;        //电喷发动机温度(℃)

	public final static long ECU_ENGINE_ELECTRICITY = 5617;        //电喷发动机电流(A)

	public final static long CENTER_PRESS = 3055;         //绝缘油压力	kPa

	public final static long ADJUST_PRESS = 3057;         //中压调节压力	kPa

	public final static long PRESSURE_PUMP_ID = 730;      //油压	kPa

	/**
	 * The L suffix is not needed for a long constant and does not change its value.
	 */
	public final static long ECU_ENGINE_OIL = 5615L;        //电喷机油压力	KPa

	/**
	 * 水机实时数据
	 */
	public final static long DUST_RISING_ID = 2555L;         //出水浊度

	public final static long EFFLUENT_PRESSURE = 2361L;         //出水余压

	public final static long ALL_OPEN_ID = 1363L;         //累计启机时间

	public final static long ALL_TIME_ID = 1359L;         //累计运行时间

	public final static long ALL_POWER_ID = 1366L;         //累计发电量

	public final static long ALL_WATER_ID = 1364L;         //累计产水量

	public final static long START_UP = 5422L;         //开机

	/**
	 * 各控制输出OUT列表ID
	 */
	public static List<Long> OUTPUT_LIST = new ArrayList<Long>() {{
		// Order matters: screens that show outputs by position rely on this sequence, with fuel
		// and start first.
		add(IO_OUTPUT_FUEL_OIL);
		add(IO_OUTPUT_START);
		add(IO_OUTPUT_1);
		add(IO_OUTPUT_2);
		add(IO_OUTPUT_3);
		add(IO_OUTPUT_4);
		add(IO_OUTPUT_5);
		add(IO_OUTPUT_6);
	}};

	/**
	 * 各个自定义按键输入ID([ 自定义输入1ID,自定义输入2ID,自定义输入3ID, 自定义输入4ID,自定义输入5ID])
	 */
	public static List<Long> INPUT_LIST = new ArrayList<Long>() {{
		// Order gives the custom input slot, so index 0 is input 1 and index 4 is input 5.
		add(IO_INPUT_1);
		add(IO_INPUT_2);
		add(IO_INPUT_3);
		add(IO_INPUT_4);
		add(IO_INPUT_5);
	}};

	/**
	 * Placeholder text shown while the engine runs and no value has arrived; each entry keeps its
	 * unit, for example 182 maps to "###r/min".
	 */
	public static HashMap<Long, String> OPEN_DEFAULT_VALUE_MAP = new HashMap<Long, String>(10) {{
		put(ENGINE_ROTATE_SPEED, "###r/min");//发动机转速
		put(ENGINE_TEMPERATURE, "###℃");//发动机温度
		put(ENGINE_PRESSURE, "###kPa");//发动机压力
		put(ENGINE_OIL, "###%");//机油压力
		put(ENGINE_COOLING_LIQUID_PRESSURE, "###kPa");
		put(ENGINE_COOLING_LIQUID, "###%");//冷却液
		put(ENGINE_FUEL_OIL_PRESSURE, "###kPa");//燃油压力
		put(ENGINE_AIR_OUTLET_TEMPERATURE, "###℃");
		put(ENGINE_AIR_INLET_TEMPERATURE, "###℃");
		put(ENGINE_TURBINE_PRESSURE, "###kPa");//油压
	}};

	/**
	 * Values shown when the engine is stopped; keys must match OPEN_DEFAULT_VALUE_MAP so a screen
	 * can switch maps without losing a field.
	 */
	public static HashMap<Long, String> STOP_DEFAULT_VALUE_MAP = new HashMap<Long, String>(10) {{
		put(ENGINE_ROTATE_SPEED, "0r/min");//发动机转速
		put(ENGINE_TEMPERATURE, "0℃");//发动机温度
		put(ENGINE_PRESSURE, "0kPa");//发动机压力
		put(ENGINE_OIL, "0%");//机油压力
		put(ENGINE_COOLING_LIQUID_PRESSURE, "0kPa");
		put(ENGINE_COOLING_LIQUID, "0%");//冷却液
		put(ENGINE_FUEL_OIL_PRESSURE, "0kPa");//燃油压力
		put(ENGINE_AIR_OUTLET_TEMPERATURE, "0℃");
		put(ENGINE_AIR_INLET_TEMPERATURE, "0℃");
		put(ENGINE_TURBINE_PRESSURE, "0kPa");//油压
	}};
}
